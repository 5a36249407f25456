// Stand-in for kotlinx.coroutines.EventLoop (internal), the base of dispatch.ThreadBoundContext.
package dispatch

abstract class EventLoop : kotlinx.coroutines.CoroutineDispatcher()
