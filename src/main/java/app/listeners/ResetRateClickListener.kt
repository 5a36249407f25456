/*
 * Runs a reset or rate action chosen by kind. Kind 0 sets the zekr font size back to 30, shows it
 * and redraws the list; any other kind opens the app's store page with an ACTION_VIEW intent from
 * the menu and then broadcasts CloseMenu.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.quran.ui.DispatchRunnable
import app.settings.AppPreferences
import app.theme.UiUtils
import app.ui.listeners.MiscUtils
import com.valnozo.lite.Azkar.AzkarDetail
import com.valnozo.lite.R
import com.valnozo.lite.drawer.MainMenu

// kind selects the screen whose action runs on click; target is that screen
class ResetRateClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val detail = target as AzkarDetail
                val reset = detail.findViewById<RelativeLayout>(R.id.reset)
                UiUtils.flashViewAlpha(reset)
                // The size is stored as the string 30, the same form that FontMinusClickListener
                // and FontPlusClickListener parse with Integer.parseInt.
                AppPreferences.setZekrFontSize(detail, "30")
                val fontSizeText = detail.findViewById<TextView>(R.id.fontSize)
                // Reading the value back shows what was actually saved rather than repeating the
                // literal.
                fontSizeText.text =
                    UiUtils.localizeDigits(detail, AppPreferences.getZekrFontSize(detail))
                detail.listAdapter!!.notifyDataSetChanged()
            }
            else -> {
                val menu = target as MainMenu
                val rateUs = menu.findCachedView(R.id.rateUs) as LinearLayout
                MiscUtils.fadeLayout("rateUs", rateUs, 0.5f)
                    .postDelayed(DispatchRunnable(rateUs, 1), 100L)
                // ACTION_VIEW lets the system pick an app that can open the link.
                val link = "https://play.google.com/store/apps/details?id=com.example.app"
                (menu.activity as Activity).startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(link)
                    )
                )
                (menu.activity as Activity).sendBroadcast(Intent("CloseMenu"))
            }
        }
    }

}
