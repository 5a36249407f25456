// Stand-in for kotlin.ranges.IntProgression, whose constructor is internal: the members ranges.IntRange uses.
package ranges

/**
 * Unlike Kotlin, a zero step is not rejected and last is kept as given.
 */
open class IntProgression(val first: Int, val last: Int, val step: Int) {
    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last
}
