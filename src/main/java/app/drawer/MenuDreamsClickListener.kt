/*
 * Drawer click handler for the dreams row: fades the row, posts a delayed runnable to it, then
 * starts DreamsHome and broadcasts CloseMenu.
 */
package app.drawer

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import app.quran.ui.DispatchRunnable
import app.ui.listeners.MiscUtils
import com.valnozo.lite.R
import com.valnozo.lite.drawer.MainMenu
import com.valnozo.lite.dreams.DreamsHome

class MenuDreamsClickListener(private val menu: MainMenu) : View.OnClickListener {
    override fun onClick(view: View?) {
        menu.apply {
            val layout = findCachedView(R.id.dreams) as LinearLayout
            MiscUtils.fadeLayout("dreams", layout, 0.5f).postDelayed(DispatchRunnable(layout, 1), 100L)
            val intent = Intent(context, DreamsHome::class.java).apply {
                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing DreamsHome in
                // the task rather than stacking another copy on top.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            startActivity(intent)
            (context as Activity).sendBroadcast(Intent("CloseMenu"))
        }
    }
}
