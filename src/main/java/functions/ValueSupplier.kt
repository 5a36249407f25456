package functions

/**
 * Represents a supplier with a typed or untyped signature.
 *
 * @param[R] the type of the values that the supplier produces
 *
 * @see[TypedSupplier]
 */
interface ValueSupplier<out R> {
    /**
     * Gets a value according to the supplier implementation.
     *
     * @return a value
     */
    fun call(): Any

}
