/*
 * Any click, whatever view it comes from, calls MainActivity.cycleTheme with the stored activity.
 */
package app.ui.listeners

import android.view.View
import com.valnozo.lite.main.MainActivity

class ThemeClickListener(private val activity: MainActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        MainActivity.cycleTheme(activity)
    }
}
