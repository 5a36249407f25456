// Stand-in for kotlinx.coroutines.android.HandlerContext (internal): a main dispatcher posting to a Handler.
package app.threading

import android.os.Handler
import dispatch.Dispatcher
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
class HandlerMainDispatcher(private val handler: Handler, private val invokeImmediately: Boolean = false) : MainDispatcher() {
    /**
     * This immediate dispatcher still posts every block, while kotlinx's runs it in place when
     * already on the handler's looper.
     */
    override val immediate: Dispatcher by lazy { if (invokeImmediately) this else HandlerMainDispatcher(handler, true) }
    override fun dispatch(context: CoroutineContext, block: Runnable) { handler.post(block) }
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        handler.postDelayed({ continuation.resume(Unit) }, timeMillis)
    }
}
