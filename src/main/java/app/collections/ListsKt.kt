package app.collections

import platform.PlatformSupport
import java.util.AbstractCollection

internal fun <T> firstOrNull(list: List<T>): T? = if (list.isEmpty()) null else list[0]

/**
 * Adds the elements of this iterable to the given destination collection.
 */
internal fun <T> Iterable<T>.addAllTo(destination: AbstractCollection<T>): Unit {
    for (item in this) destination.add(item)
}

/**
 * Returns this list's Number values as primitive IntArray.
 *
 * @return the primitive IntArray of the boxed numbers
 */
fun ArrayList<*>.toIntArray(): IntArray {
    // The size is read before iterating.
    val resultList = IntArray(this.size)
    var i = 0
    // Throws for a null or non-Number element; toInt truncates, so 2.9 becomes 2.
    for (element in this) resultList[i++] = (element as Number).toInt()

    return resultList
}

/**
 * Returns a [List] containing all elements.
 */
internal val <T> Iterable<T>.toList
        : List<T>
    get() {
        if (this is Collection) {
            @Suppress("NAME_SHADOWING") val collection: Collection<T> = this
            return when (collection.size) {
                0 -> emptyList()
                // Lists are read by index, so no iterator is created for a single element.
                1 -> PlatformSupport.listOf(if (this is List) this[0] else iterator().next())
                else -> ArrayList(collection)
            }
        }
        // An iterable of unknown size is copied first and then classified by its real size.
        return this.toMutableList.let {
            when (it.size) {
                0 -> emptyList()
                1 -> PlatformSupport.listOf(it[0])
                else -> it
            }
        }
    }

/**
 * Returns a mutable list containing all elements of this collection.
 */
internal val <T> Iterable<T>.toMutableList
        : MutableList<T>
    get() {
        // Always returns a new list, even when the receiver is already a MutableList.
        return if (this is Collection<T>) ArrayList(this) else ArrayList<T>().also { addAllTo(it) }
    }

/**
 * Returns first element.
 * @throws NoSuchElementException if the list is empty.
 */
internal fun <T> List<T>.first(): T {
    if (isEmpty())
        throw NoSuchElementException("List is empty.")
    return this[0]
}

/**
 * Returns a list containing only non-null elements.
 */
internal fun <T : Any?> List<T?>.filterNotNull(): ArrayList<T> {
    // Keeps the order of the non-null elements.
    return this.filterNotNullTo(ArrayList<T>())
}

/**
 * Appends all non-null elements to the given [destination] collection.
 */
internal fun <C : MutableCollection<in T>, T : Any?> List<T?>.filterNotNullTo(destination: C): C {
    val iterator = iterator()
    while (iterator.hasNext()) {
        val element = iterator.next()
        if (element != null) destination.add(element)
    }
    return destination
}
