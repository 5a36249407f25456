package functions

import kotlin.jvm.functions.Function1

/**
 * Represents a [TypedSupplier] of [V] that also transforms values of a type [T] to a value of a type [V].
 *
 * @param[T] the type of values being transported
 * @param[V] the type of currently computed value
 *
 * @see[TypedSupplier]
 */
interface Pipeline<T, V> : TypedSupplier<V>, Function1<T, V> {
    /**
     * Represents pipeline stage ([Pipeline]).
     *
     * A stage transports a value of a type [T] to a value of a type [V].
     *
     * @param[V] the type of the resulting values
     * @param[T] the type of values being transported
     *
     * @see[Pipeline]
     */
    interface Stage<T, V> : ValueSupplier<Nothing?>, Function1<T, V>

    /**
     * A stage supplies only a Nothing? value, so it is used for its transform step and not for its
     * call result.
     */
    val stage: Stage<T, V>
}
