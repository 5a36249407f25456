package dispatch

import debug.DebugStrings
import kotlinx.coroutines.CoroutineDispatcher
import loader.MainDispatcherHolder

/**
 * Dispatcher whose string form identifies the main dispatcher and its immediate variant.
 */
abstract class Dispatcher : CoroutineDispatcher() {

    /**
     * The immediate variant of this dispatcher. Reading it may throw [UnsupportedOperationException].
     */
    abstract val immediate: Dispatcher

    /**
     * Identity checks, not equality, decide the name; any other dispatcher falls back to its class
     * name and address.
     */
    override fun toString(): String {
        return (if (this === MainDispatcherHolder.dispatcher) "Dispatchers.Main"
        else {
            var immediate: Dispatcher? = null
            try {
                // Not every main dispatcher supports an immediate variant, so the exception is
                // swallowed and the immediate check simply fails.
                immediate = MainDispatcherHolder.dispatcher.immediate
            } catch (thrown: UnsupportedOperationException) {}

            if (this === immediate) "Dispatchers.Main.immediate"
            else null
        }) ?: "${this::class.java.simpleName}@${DebugStrings.addressOf(this)}"
    }

}
