package suppress.compat

import java.lang.reflect.Method
import c7.PlatformThreadLocalRandom
import kotlin.random.Random

/**
 * Strategy to be used to attach a suppressed [Throwable] as nested to the main [Throwable].
 */
open class ThrowableCompat {

    open fun newStrategy(): Random {
        return PlatformThreadLocalRandom()
    }

    /**
     * Adds [exception] to the suppressed exceptions of [cause] through reflection, when the method exists.
     */
    open fun addSuppressed(
        cause: Throwable, exception: Throwable
    ) {
        // When the lookup found nothing this is a no-op, so the suppressed exception is silently
        // dropped.
        Reflect.addSuppressedMethod?.invoke(cause, exception)
    }

    object Reflect {
        /** `java.lang.Throwable.addSuppressed(Throwable)`, or null when it is missing.  */
        val addSuppressedMethod: Method?

        init {
            // Only the one-argument overload taking exactly Throwable is accepted; the first
            // public match wins.
            var method: Method? = null
            for (m in Throwable::class.java.methods) {
                if (m.name == "addSuppressed"
                    && m.parameterTypes.singleOrNull() == Throwable::class.java
                ) {
                    method = m
                    break
                }
            }
            addSuppressedMethod = method
            // Looks up getSuppressed as well; the result is not kept.
            for (m in Throwable::class.java.methods) {
                if (m.name == "getSuppressed") {
                    break
                }
            }
        }
    }
}
