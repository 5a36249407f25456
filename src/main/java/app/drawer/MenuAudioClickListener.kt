/*
 * Drawer click handler for the audio row: fades the row, posts a runnable to it after 100 ms,
 * starts AudioHome and broadcasts a CloseMenu intent.
 */
package app.drawer

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import app.quran.ui.DispatchRunnable
import app.ui.listeners.MiscUtils
import com.valnozo.lite.Audio.AudioHome
import com.valnozo.lite.R
import com.valnozo.lite.drawer.MainMenu

class MenuAudioClickListener(val menu: MainMenu) : View.OnClickListener {
    override fun onClick(view: View?) {
        menu.apply {
            // The found view is cast to LinearLayout, so any other view type throws here.
            val layout = findCachedView(R.id.audio) as LinearLayout
            MiscUtils.fadeLayout("audio", layout, 0.5f).postDelayed(DispatchRunnable(layout, 1), 100L)
            startActivity(Intent(context, AudioHome::class.java))
            (context as Activity).sendBroadcast(Intent("CloseMenu"))
        }
    }

}
