package dispatch

import kotlin.coroutines.CoroutineContext as ElementContext
import java.util.concurrent.CancellationException

/**
 * A context element that can be cancelled.
 */
interface CancellableJob : ElementContext.Element {

    /**
     * Cancels with the given cause.
     */
    fun cancel(cause: CancellationException)

    /**
     * The key of [CancellableJob] elements.
     */
    companion object Key : ElementContext.Key<CancellableJob>
}
