/*
 * Lazy holder: the first read of value runs the initializer under a lock and caches the result,
 * and later reads return the cache without locking.
 */
package app.types

import kotlin.jvm.functions.Function0
import platform.PlatformSupport
import java.io.Serializable

internal class Lazy<out T> internal constructor(private var initializer: Function0<T>?) :
    Serializable {
    /**
     * Volatile, so the unlocked fast-path read sees a value written inside the lock.
     */
    @Volatile
    private var cached: Any? = PlatformSupport.UNINITIALIZED_VALUE
    private val lock: Any = this

    val value: T
        get() {
            val current = this.cached
            if (current !== PlatformSupport.UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return current as T
            }

            return synchronized(lock) {
                val lockedValue = cached
                if (lockedValue !== PlatformSupport.UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (lockedValue as T)
                } else {
                    // If the initializer throws, nothing is cached and the next read tries again.
                    val typedValue = initializer!!()
                    cached = typedValue
                    // Dropping the initializer frees whatever it captured, and the cached value is
                    // never recomputed.
                    initializer = null

                    typedValue
                }
            }
        }

    override fun toString(): String =
        if (cached !== PlatformSupport.UNINITIALIZED_VALUE) value.toString() else "Lazy value not initialized yet."
}
