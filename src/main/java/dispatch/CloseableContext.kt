package dispatch

import java.io.Closeable

/**
 * A [ContextElement] that implements [Closeable].
 */
abstract class CloseableContext : ContextElement(), Closeable
