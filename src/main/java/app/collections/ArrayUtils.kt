/*
 * Linear array search: contains delegates to indexOf, which returns the first matching index or
 * -1.
 */
package app.collections

internal open class ArrayUtils {
    companion object {
        @JvmStatic
        fun <T> contains(array: Array<T>, element: T): Boolean = indexOf(array, element) >= 0

        fun <T> indexOf(array: Array<T>, element: T): Int {
            // An empty array makes limit -1, so the loop is skipped.
            val limit = array.size - 1
            if (limit >= 0) {
                for (i in 0..limit) { // ascending order
                    if (element == array[i]) return i
                }
            }
            return -1
        }
    }
}
