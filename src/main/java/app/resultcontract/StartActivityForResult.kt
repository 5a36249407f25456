package app.resultcontract

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.a_2

class StartActivityForResult : ActivityResultContract<Intent, a_2>() {
    /**
     * The caller's intent is launched unchanged. The result keeps both the returned intent and the
     * result code.
     */
    override fun createIntent(context: ComponentActivity, input: Intent): Intent {
        return input
    }

    override fun parseResult(intent: Intent?, resultCode: Int): a_2 {
        return a_2(intent, resultCode)
    }
}
