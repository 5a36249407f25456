/*
 * Handles a plus tap for one of two screens chosen by kind. For kind 0 it raises the stored zekr
 * font size by one, updates the shown size and redraws the list; for any other kind it opens the
 * contact page in MBrowser from the menu and broadcasts CloseMenu.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.quran.ui.DispatchRunnable
import app.settings.AppPreferences
import app.theme.UiUtils
import app.ui.listeners.MiscUtils
import com.valnozo.lite.Azkar.AzkarDetail
import com.valnozo.lite.R
import com.valnozo.lite.browser.MBrowser
import com.valnozo.lite.drawer.MainMenu

// kind selects the screen whose action runs on click; target is that screen
class FontPlusClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val detail = target as AzkarDetail
                val fontPlus = detail.findViewById<ImageView>(R.id.fontPlus)
                UiUtils.flashViewAlpha(fontPlus)
                var fontSize = Integer.parseInt(AppPreferences.getZekrFontSize(detail))
                // Example: a stored 30 becomes 31 and is written back as the string 31 before the
                // label and list are refreshed.
                fontSize++
                AppPreferences.setZekrFontSize(detail, fontSize.toString())
                val fontSizeText = detail.findViewById<TextView>(R.id.fontSize)
                fontSizeText.text =
                    UiUtils.localizeDigits(detail, fontSize.toString())
                detail.listAdapter!!.notifyDataSetChanged()
            }
            else -> {
                val menu = target as MainMenu
                val contact = menu.findCachedView(R.id.contact) as LinearLayout
                // fadeLayout's result posts DispatchRunnable(contact, 1) to run 100 ms later; the
                // browser is started at once and does not wait for it.
                MiscUtils.fadeLayout("contact", contact, 0.5f)
                    .postDelayed(DispatchRunnable(contact, 1), 100L)
                // MBrowser receives the page to load through the url extra.
                val intent = Intent(menu.activity, MBrowser::class.java)
                intent.putExtra(
                    "url",
                    "https://www.contact-site.example/contactUs"
                )
                menu.startActivity(intent)
                (menu.activity as Activity).sendBroadcast(Intent("CloseMenu"))
            }
        }
    }

}
