/*
 * Sends each message to logcat under one fixed tag and also appends it, newline-terminated, to an
 * in-memory buffer.
 */
package app.theme

import android.util.Log

object DebugLog {
    @JvmField
    val buffer = StringBuilder()

    @JvmStatic
    fun log(msg: String) {
        buffer.append(msg).append('\n')
        Log.d("Valnozo", msg)
    }

    fun d(msg: String) = log(msg)
}
