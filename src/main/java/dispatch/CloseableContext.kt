package dispatch

import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher as ContextElement

/**
 * A [ContextElement] that implements [Closeable].
 */
abstract class CloseableContext : ContextElement(), Closeable
