/*
 * Recreates the activity when kind is 1, and does nothing for any other kind.
 */
package app.runnables

import com.valnozo.lite.base.BaseActivity

class SettingsApplyRunnable(private val activity: BaseActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> activity.recreate()
        }
    }
}
