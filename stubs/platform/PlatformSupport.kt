// Stand-in for kotlin-stdlib internals that app.types.Lazy and app.collections.ListsKt use (UNINITIALIZED_VALUE, JVM listOf).
package platform

object PlatformSupport {
    @JvmField val UNINITIALIZED_VALUE = Any()
    fun <T> listOf(element: T): List<T> = java.util.Collections.singletonList(element)
}
