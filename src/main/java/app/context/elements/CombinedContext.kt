/*
 * Holds a context as a left-leaning chain in which each node pairs one element with the rest of
 * the context on its left. Lookups walk from the newest element leftward. fold recurses to the
 * left end first, so elements are visited oldest to newest. minusKey rebuilds only the nodes on
 * the path. Equality compares sizes, then looks up every element by key, so order is ignored.
 */
package app.context.elements

import functional.BinaryFunction
import java.io.Serializable

class CombinedContext(
    val element: ContextSet.ContextElement,
    val left: ContextSet
) : ContextSet, Serializable {

    /**
     * Loops instead of recursing through nested nodes and hands off to the tail context once the
     * left side is no longer a CombinedContext.
     */
    override fun <E : ContextSet.ContextElement> get(key: ContextSet.ContextKey<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: BinaryFunction<R, ContextSet.ContextElement, R>): R =
        operation.apply(left.fold(initial, operation), element)

    override fun minusKey(key: ContextSet.ContextKey<*>): ContextSet {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // An identical left side means the key was absent, so the same instance is returned.
            newLeft === left -> this
            // When only one element remains, it is returned bare rather than wrapped in a node.
            newLeft === EmptyContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    private fun size(): Int {
        var cur = this
        // Counts this node and the non-combined tail as one element each, so CombinedContext(a,
        // CombinedContext(b, c)) gives 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: ContextSet.ContextElement): Boolean = get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as ContextSet.ContextElement)
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("", ContextStringer) + "]"

    object ContextStringer : BinaryFunction<String, ContextSet.ContextElement, String> {
        override fun apply(acc: String, element: ContextSet.ContextElement): String {
            return if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
    }
}
