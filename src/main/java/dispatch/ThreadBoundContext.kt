package dispatch

/**
 * An [ItemClickListener] that is bound to a thread.
 */
abstract class ThreadBoundContext : ItemClickListener() {

    /**
     * The thread bound to this instance.
     */
    abstract val thread: Thread
}
