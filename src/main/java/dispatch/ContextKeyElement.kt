package dispatch

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * A context element identified by its own [Key].
 */
public class ContextKeyElement : AbstractCoroutineContextElement(Key){

  /**
   * The key of [ContextKeyElement].
   */
  public companion object Key : CoroutineContext.Key<ContextKeyElement>
}
