/*
 * Attaches a suppressed exception based on the API level, which SdkInt reads once through
 * reflection. Below KitKat it uses ThrowableCompat's reflective lookup; at KitKat or above, or
 * when the level is unknown, it calls Throwable.addSuppressed directly.
 */
package app.suppress.compat

import android.os.Build
import suppress.compat.ThrowableCompat

open class KitkatThrowableCompat : ThrowableCompat() {

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkInt.SDK_INT
        if (sdkInt != null && sdkInt < Build.VERSION_CODES.KITKAT) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    object SdkInt {
        val SDK_INT = getSdkIntChecker()

        // Read through reflection; null when the field is missing or unreadable.
        private val sdkInt: Int?
            get() {
                return try {
                    val sdkIntField = Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
                    sdkIntField.get(null) as Int
                } catch (ignore: Throwable) {
                    null
                }
            }


        // Only a positive level counts as valid.
        private fun getSdkIntChecker(): Int? {
            val sdkInt = sdkInt
            // Zero or negative readings become null, so, for example, a level of 0 takes the
            // direct addSuppressed path.
            return if (sdkInt != null && sdkInt > 0) {
                sdkInt
            } else null

        }
    }
}
