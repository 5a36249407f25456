/*
 * Handles a minus tap for one of two screens chosen by kind. For kind 0 it lowers the stored zekr
 * font size by one, shows the new value and redraws the list; for any other kind it shares a fixed
 * link from the menu and then broadcasts CloseMenu.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.settings.AppPreferences
import app.theme.UiUtils
import com.valnozo.lite.Azkar.AzkarDetail
import com.valnozo.lite.R
import com.valnozo.lite.drawer.MainMenu

// kind selects the screen whose action runs on click; target is that screen
class FontMinusClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val detail = target as AzkarDetail
                val fontMinus = detail.findViewById<ImageView>(R.id.fontMinus)
                UiUtils.flashViewAlpha(fontMinus)
                // The size is kept as a string, so it is parsed here; a value that is not an
                // integer throws NumberFormatException.
                var fontSize = Integer.parseInt(AppPreferences.getZekrFontSize(detail))
                // Floor of 10: a stored 10 goes to 9 and is put back to 10, so saving leaves it
                // unchanged.
                fontSize--
                if (fontSize < 10) fontSize = 10
                AppPreferences.setZekrFontSize(detail, fontSize.toString())
                val fontSizeText = detail.findViewById<TextView>(R.id.fontSize)
                fontSizeText.text =
                    UiUtils.localizeDigits(detail, fontSize.toString())
                detail.listAdapter!!.notifyDataSetChanged()
            }
            else -> {
                val menu = target as MainMenu
                val share = menu.findCachedView(R.id.share) as LinearLayout
                UiUtils.flashViewAlpha(share)
                val link = "https://play.google.com/store/apps/details?id=com.example.app"
                UiUtils.shareText(menu.activity as Activity, link)
                (menu.activity as Activity).sendBroadcast(Intent("CloseMenu"))
            }
        }
    }

}
