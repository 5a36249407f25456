package app.context.elements

/**
 * Exposes the ContextSet an object works with. T is covariant (out), so it may appear only in
 * output positions.
 */
interface ContextOwner<out T> {
    /**
     * The context this owner belongs to.
     */
    public val context: ContextSet
}
