package dispatch

/**
 * Holds the [ItemClickListener] of the current thread.
 */
public object CurrentContext {

  /**
   * Each thread sees its own value; it stays null on a thread until something sets it.
   */
  @JvmField
  val threadLocal : ThreadLocal<ItemClickListener> = ThreadLocal<ItemClickListener>()
}
