package dispatch

/**
 * Holds the [EventLoop] of the current thread.
 */
public object CurrentContext {

  /**
   * Each thread sees its own value; it stays null on a thread until something sets it.
   */
  @JvmField
  val threadLocal : ThreadLocal<EventLoop> = ThreadLocal<EventLoop>()
}
