/*
 * Immutable two-value holder with value equality, whose hashCode is first*31+second with null
 * counted as 0.
 */
package app.types

import java.io.Serializable

class Pair<out A, out B>(val first: A, val second: B) : Serializable {
    override fun toString() = "($first, $second)"

    override fun equals(other: Any?) = this === other || (other is Pair<*, *> && first == other.first
            && second == other.second)

    override fun hashCode() = (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)
}
