/*
 * Drawer click handler for the website row: fades the row, posts a delayed runnable to it, opens
 * MBrowser with a fixed url extra and broadcasts CloseMenu.
 */
package app.drawer

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import app.quran.ui.DispatchRunnable
import app.ui.listeners.MiscUtils
import com.valnozo.lite.R
import com.valnozo.lite.browser.MBrowser
import com.valnozo.lite.drawer.MainMenu

class MenuWebsiteClickListener(val menu: MainMenu) : View.OnClickListener {
    override fun onClick(view: View?) {
        menu.apply {
            val layout = findCachedView(R.id.website) as LinearLayout
            MiscUtils.fadeLayout("website", layout, 0.5f).postDelayed(DispatchRunnable(layout, 1), 100L)

            val intent = Intent(context, MBrowser::class.java).apply {
                // MBrowser gets the page through the "url" extra, and this is the only drawer
                // listener here that passes data to the screen it starts.
                putExtra("url", "https://www.website.example/")
            }
            startActivity(intent)
            (context as Activity).sendBroadcast(Intent("CloseMenu"))
        }
    }
}
