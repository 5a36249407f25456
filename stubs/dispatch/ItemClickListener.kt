// Stand-in for kotlinx.coroutines.EventLoop (internal), the base of dispatch.ThreadBoundContext.
package dispatch

abstract class ItemClickListener : kotlinx.coroutines.CoroutineDispatcher()
