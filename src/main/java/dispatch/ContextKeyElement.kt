package dispatch

import kotlin.coroutines.AbstractCoroutineContextElement as AbstractElement
import kotlin.coroutines.CoroutineContext as ElementContext

/**
 * A context element identified by its own [Key].
 */
public class ContextKeyElement : AbstractElement(Key){

  /**
   * The key of [ContextKeyElement].
   */
  public companion object Key : ElementContext.Key<ContextKeyElement>
}
