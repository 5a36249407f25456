package dispatch

import kotlin.coroutines.CoroutineContext
import java.util.concurrent.CancellationException

/**
 * A context element that can be cancelled.
 */
interface CancellableJob : CoroutineContext.Element {

    /**
     * Cancels with the given cause.
     */
    fun cancel(cause: CancellationException)

    /**
     * The key of [CancellableJob] elements.
     */
    companion object Key : CoroutineContext.Key<CancellableJob>
}
