package app.context.elements

import functional.BinaryFunction

/**
 * Fold step used by plus: each incoming element replaces any existing element with the same key.
 */
object ContextMerger : BinaryFunction<ContextSet, ContextSet.ContextElement, ContextSet> {
    override fun apply(acc: ContextSet, element: ContextSet.ContextElement): ContextSet {
        val removed = acc.minusKey(element.key)
        // Returns the bare element when nothing else remains, rather than wrapping it.
        if (removed === EmptyContext) return element

        // make sure interceptor is always last in the context (and thus is fast to get when present)
        val interceptor = removed[InterceptorElement.InterceptorKey]
        return if (interceptor == null) CombinedContext(element, removed) else {
            val left = removed.minusKey(InterceptorElement.InterceptorKey)
            // With only the interceptor left, the result is the two-element context of element and
            // interceptor.
            if (left === EmptyContext) CombinedContext(interceptor, element) else
                CombinedContext(interceptor, CombinedContext(element, left))
        }
    }
}
