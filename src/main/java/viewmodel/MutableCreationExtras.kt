/*
 * Copies the initial extras into its own map; set adds or replaces one key.
 */
package viewmodel

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {
    init {
        map.putAll(initialExtras.map)
    }

    fun <T> set(key: CreationExtras.Key<T>, value: T) {
        map[key] = value
    }
}
