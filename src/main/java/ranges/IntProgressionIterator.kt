/*
 * Yields the ints from first toward last by step and stops once last has been returned. For an
 * empty progression, the init block moves next to last, so the first nextInt call takes the last
 * branch and throws NoSuchElementException.
 */
package ranges

import java.util.NoSuchElementException
import kotlin.collections.IntIterator

internal class IntProgressionIterator(first: Int, last: Int, val step: Int) : IntIterator() {
    private var next = first
    private val last = last
    private var hasRemaining: Boolean

    init {
        if (step > 0) {
            hasRemaining = next <= last
        } else {
            hasRemaining = next >= last
        }
        next = if (hasRemaining) next else last
    }

    override fun hasNext(): Boolean = hasRemaining

    override fun nextInt(): Int {
        val value = next
        // For first 1, last 3 and step 1, the calls return 1, 2 and 3, and then the cleared flag
        // makes a fourth call throw.
        if (value == last) {
            if (!hasRemaining) throw NoSuchElementException()
            hasRemaining = false
        } else {
            next += step
        }
        return value
    }
}
