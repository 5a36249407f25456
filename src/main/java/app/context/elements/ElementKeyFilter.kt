/*
 * A key that narrows a base key to a subtype E and casts matching elements with castFunction.
 */
package app.context.elements

import kotlin.jvm.functions.Function1

public abstract class ElementKeyFilter<B : ContextSet.ContextElement, E : B>(
    baseKey: ContextSet.ContextKey<B>,
    val castFunction: Function1<ContextSet.ContextElement, E>,
) : ContextSet.ContextKey<E> {

    /**
     * Nested filters resolve to the first key that is not a filter.
     */
    val topKey: ContextSet.ContextKey<*> = if (baseKey is ElementKeyFilter<*, *>) baseKey.topKey else baseKey

    fun castElement(element: ContextSet.ContextElement): E = castFunction(element)
}
