package dispatch

import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A [CoroutineDispatcher] that implements [Closeable].
 */
abstract class CloseableContext : CoroutineDispatcher(), Closeable
