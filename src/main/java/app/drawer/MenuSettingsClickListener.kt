/*
 * Drawer click handler for the settings row: fades the row, posts a runnable to it after 100 ms,
 * opens the Settings activity and broadcasts CloseMenu.
 */
package app.drawer

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import app.quran.ui.DispatchRunnable
import app.ui.listeners.MiscUtils
import com.valnozo.lite.Azan.Settings
import com.valnozo.lite.R
import com.valnozo.lite.drawer.MainMenu

class MenuSettingsClickListener(private val menu: MainMenu) : View.OnClickListener {
    override fun onClick(view: View?) {
        menu.apply {
            val layout = findCachedView(R.id.settings) as LinearLayout
            // The "settings" key passed to fadeLayout names this row, and each other drawer
            // listener passes its own row's name.
            MiscUtils.fadeLayout("settings", layout, 0.5f).postDelayed(DispatchRunnable(layout, 1), 100L)
            startActivity(Intent(context, Settings::class.java))
            (context as Activity).sendBroadcast(Intent("CloseMenu"))
        }

    }
}
