package app.context.elements

/**
 * A context element that [ContextMerger] always keeps as the last element of a combined context.
 */
public interface InterceptorElement: ContextSet.ContextElement
{
    public companion object {
        /**
         * The constant priority is exposed to Java as a static field.
         */
        @JvmField
        public val priority: Int = 0
    }

    /**
     * The key under which an [InterceptorElement] is stored.
     */
    public object InterceptorKey: ContextSet.ContextKey<InterceptorElement>
}
