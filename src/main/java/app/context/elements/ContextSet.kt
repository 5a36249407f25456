package app.context.elements

import functional.BinaryFunction

/**
 * An indexed set of [elements][ContextElement], each with a unique [key][ContextElement.key].
 */
interface ContextSet {
    /**
     * Returns the element mapped to the given [key], or `null` if such an element is not present in the context.
     */
    public operator fun <E : ContextElement> get(key: ContextKey<E>): E?

    /**
     * Accumulates entries of this context starting with [initial] value and applying [operation]
     * from left to right to current accumulator value and each element.
     */
    public fun <R> fold(initial: R, operation: BinaryFunction<R, ContextElement, R>): R

    /**
     * Returns a context containing elements of this context, but without an element with
     * the specified [key].
     */
    public fun minusKey(key: ContextKey<*>): ContextSet

    /**
     * Defines the context element abstraction, that can be used both as an element of the context,
     * and as its own single-element context.
     */
    public interface ContextElement : ContextSet {
        /**
         * A key of this context element.
         */
        public val key: ContextKey<*>

        public override operator fun <E : ContextElement> get(key: ContextKey<E>): E?

        /**
         * Shared implementations for a context that holds a single element.
         */
        public object ContextElementOps {
            // A single element is folded by exactly one call of operation, with initial as the
            // accumulator.
            @JvmStatic
            public fun <R> foldElement(
                element: ContextElement,
                initial: R,
                operation: BinaryFunction<R, ContextElement, R>
            ): R = operation.apply(initial, element)

            // The cast is unchecked and relies on a key of type ContextKey<E> being used only by
            // elements of type E.
            @Suppress("UNCHECKED_CAST")
            @JvmStatic
            public fun <E : ContextElement> getElement(element: ContextElement, key: ContextKey<E>): E? =
                if (element.key == key) element as E else null

            // Removing this element's own key yields EmptyContext; any other key returns the
            // element itself.
            @JvmStatic
            public fun minusElementKey(element: ContextElement, key: ContextKey<*>): ContextSet =
                if (element.key == key) EmptyContext else element

            // Folds the other context onto this element through ContextMerger, so its elements
            // replace any with the same key. Adding EmptyContext returns the element unchanged.
            @JvmStatic
            public fun plusContext(element: ContextElement, context: ContextSet): ContextSet =
                if (context !== EmptyContext) context.fold<ContextSet>(element, ContextMerger) else element
        }
    }

    /**
     * Key for the elements of [ContextSet]. [E] is a type of element with this key.
     */
    public interface ContextKey<E : ContextElement>
}
