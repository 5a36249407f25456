/*
 * Passes the caller's intent through unchanged and wraps the returned result code and data intent
 * in an ActivityResult, with no synchronous shortcut.
 */
package app.resultcontract

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: ComponentActivity, input: Intent): Intent {
        return input
    }

    override fun parseResult(intent: Intent?, resultCode: Int): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
