/*
 * A step-1 int range whose equality and hash treat every empty range as one value, the same as
 * EMPTY.
 */
package ranges

class IntRange(first: Int, last: Int) : IntProgression(first, last, 1) {

    companion object {
        /**
         * An empty range of values of type Int.
         */
        val EMPTY: IntRange = IntRange(1, 0)
    }

    /**
     * Any two empty ranges are equal regardless of their bounds, so 5..2 equals EMPTY (1..0).
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    /**
     * Empty ranges all hash to -1 to stay consistent with equals; 2..5 hashes to 31*2+5 = 67.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * first + last

    override fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"
}
