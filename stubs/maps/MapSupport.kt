// Stand-in for kotlin-stdlib internals toSingletonMap and mapCapacity (MapsKt) that app.collections.MapsKt uses.
package maps

object MapSupport {
    fun <K, V> toSingletonMap(map: Map<K, V>): Map<K, V> = map.entries.first().let { java.util.Collections.singletonMap(it.key, it.value) }
    fun mapCapacity(expectedSize: Int): Int = when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        expectedSize < (1 shl 30) -> (expectedSize / 0.75f + 1.0f).toInt()
        else -> Int.MAX_VALUE
    }
}
