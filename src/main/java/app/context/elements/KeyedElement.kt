/*
 * Base class for an element that is its own one-element context. Each ContextSet operation
 * delegates to ContextElementOps with this element as the only entry.
 */
package app.context.elements

import functional.BinaryFunction

public abstract class KeyedElement(
    override val key: ContextSet.ContextKey<*>,
) : ContextSet.ContextElement {

    override fun <R> fold(initial: R, operation: BinaryFunction<R, ContextSet.ContextElement, R>): R =
        ContextSet.ContextElement.ContextElementOps.foldElement(this, initial, operation)

    override fun <E : ContextSet.ContextElement> get(key: ContextSet.ContextKey<E>): E? =
        ContextSet.ContextElement.ContextElementOps.getElement(this, key)

    override fun minusKey(key: ContextSet.ContextKey<*>): ContextSet =
        ContextSet.ContextElement.ContextElementOps.minusElementKey(this, key)

    /**
     * An empty context returns this element itself. Otherwise the other context is folded onto
     * this element with ContextMerger, so its elements replace same-key ones.
     */
    public operator fun plus(context: ContextSet): ContextSet =
        ContextSet.ContextElement.ContextElementOps.plusContext(this, context)
}
