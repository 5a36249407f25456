/*
 * Declares the contract shape: createIntent builds the launch intent, parseResult maps the
 * returned intent and code, and getSynchronousResult defaults to null.
 */
package app.resultcontract

import android.content.Intent
import androidx.activity.ComponentActivity

abstract class ActivityResultContract<I : Any?, O : Any?> {
    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    abstract fun parseResult(intent: Intent?, resultCode: Int): O

    open fun getSynchronousResult(context: ComponentActivity, input: I): SynchronousResult<O>? {
        return null
    }

    class SynchronousResult<T>(val value: T)
}
