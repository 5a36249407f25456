package dispatch

import context.AbstractElement
import context.ElementContext

/**
 * A context element identified by its own [Key].
 */
public class ContextKeyElement : AbstractElement(Key){

  /**
   * The key of [ContextKeyElement].
   */
  public companion object Key : ElementContext.Key<ContextKeyElement>
}
