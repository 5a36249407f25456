package dispatch

/**
 * An [EventLoop] that is bound to a thread.
 */
abstract class ThreadBoundContext : EventLoop() {

    /**
     * The thread bound to this instance.
     */
    abstract val thread: Thread
}
