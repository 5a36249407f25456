package viewmodel

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {
    init {
        // Copies the initial entries, so later writes here do not go into initialExtras.
        a.putAll(initialExtras.a)
    }

    fun <T> a(key: CreationExtras.Key<T>, value: T) {
        // Writing an existing key replaces its value.
        a[key] = value
    }
}
