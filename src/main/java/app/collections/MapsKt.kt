package app.collections

import app.types.Pair
import maps.MapSupport
import java.util.Collections
import java.util.LinkedHashMap

/**
 * Sizes of two or more are copied into a LinkedHashMap, keeping the source's iteration order.
 */
internal fun <K, V> Map<K, V>.toMapOrSingle(): Map<K, V> = when (size) {
    0 -> emptyMap()
    1 -> MapSupport.toSingletonMap(this)
    else -> this.toLinkedHashMap()
}

internal fun <K, V> Map<K, V>.toLinkedHashMap(): LinkedHashMap<K, V> = LinkedHashMap(this)

/**
 * Returns a new map containing all key-value pairs from the given collection of pairs.
 *
 * The returned map preserves the entry iteration order of the original collection.
 * If any of two pairs would have the same key the last one gets added to the map.
 */

internal inline fun <K, V> ArrayList<Pair<K, V>>.toMapFromPairs(): Map<K, V> = when (this.size) {
    0 -> emptyMap()
    1 -> {
        val pair = this[0]
        // With a single pair there is no duplicate to resolve, so an unmodifiable singleton is
        // returned.
        Collections.singletonMap(pair.first, pair.second)
    }
    else -> LinkedHashMap<K, V>(MapSupport.mapCapacity(this.size)).also { this.putPairs(it) }
}

/**
 * Puts all key-value pairs of this list into the [destination] map.
 * If any two pairs have the same key the last one gets added to the map.
 */
internal fun <K, V> ArrayList<Pair<K, V>>.putPairs(destination: LinkedHashMap<K, V>) {
    // A repeated key keeps its first position but takes the last value: [(a,1),(b,2),(a,3)] gives
    // {a=3, b=2}.
    for (element in this)
        destination[element.first] = element.second
}
