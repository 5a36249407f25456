package app.collections

internal open class ListUtils {
    companion object {
        /**
         * When the size of the iterable is unknown this function returns 10 as the
         * inferred size.
         */
        fun sizeOrDefault(iterable: Iterable<*>): Int = if (iterable is Collection<*>) iterable.size else 10
    }
}
