/*
 * A context with no elements: get gives null, fold returns the initial value unchanged, and
 * minusKey returns this singleton.
 */
package app.context.elements

import functional.BinaryFunction
import java.io.Serializable

object EmptyContext : ContextSet, Serializable {
    public override fun <E : ContextSet.ContextElement> get(key: ContextSet.ContextKey<E>): E? = null
    public override fun <R> fold(initial: R, operation: BinaryFunction<R, ContextSet.ContextElement, R>): R = initial
    public override fun minusKey(key: ContextSet.ContextKey<*>): ContextSet = this
    public override fun hashCode(): Int = 0
    public override fun toString(): String = "EmptyCoroutineContext"
}
