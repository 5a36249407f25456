package functions

/**
 * Represents a supplier with a typed signature.
 *
 * @param[V] the type of the values that the supplier produces
 *
 * @see[ValueSupplier]
 */
interface TypedSupplier<out V> : ValueSupplier<V>
