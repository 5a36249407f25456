/*
 * Runs one of three actions chosen by kind. Kind 0 steps the zekr screen back to the previous
 * category, wrapping from the first to the last, and resyncs the category and favorites panels if
 * they are visible. Kind 1 closes the activity stack and restarts MainActivity from the menu; any
 * other kind resets the dreams font size to 30 and refreshes its fragments.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.quran.ui.DispatchRunnable
import app.settings.AppPreferences
import app.theme.UiUtils
import app.ui.listeners.DelayedViewTask
import app.ui.listeners.ImageFadeHelper
import app.ui.listeners.MiscUtils
import com.valnozo.lite.Azkar.AzkarDetail
import com.valnozo.lite.R
import com.valnozo.lite.drawer.MainMenu
import com.valnozo.lite.dreams.DreamsList
import com.valnozo.lite.main.MainActivity

// kind selects the screen whose action runs on click; target is that screen
class MultiActionClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val detail = target as AzkarDetail
                val prevZekr = detail.findViewById<ImageView>(R.id.preZekr)
                DelayedViewTask.postDelayedTask(
                    prevZekr,
                    1,
                    ImageFadeHelper.fadeImage("preZekr", prevZekr, 0.5f),
                    100L
                )
                detail.catIndex--
                if (detail.catIndex < 0) {
                    // Wraps backward: with 5 categories, index 0 becomes -1 and is set to 4.
                    detail.catIndex = detail.azkarList.size - 1
                }
                // catId and catName are set from the new entry before loadAzkar runs.
                detail.catId = detail.azkarList[detail.catIndex].id
                detail.catName = detail.azkarList[detail.catIndex].name
                detail.loadAzkar()
                val showAll = detail.findViewById<View>(R.id.zekrCategories)
                // The highlight is only updated while the categories view is shown; otherwise the
                // adapter keeps its old selectedIndex.
                if (showAll.isShown) {
                    val adapter = detail.azkarAdapter
                    if (adapter != null) {
                        adapter.selectedIndex = detail.catIndex
                        adapter.notifyDataSetChanged()
                    }
                }
                val showOnlyFav = detail.findViewById<View>(R.id.zekrFavorites)
                if (showOnlyFav.isShown) {
                    detail.refreshFavorites()
                }
            }
            1 -> {
                val menu = target as MainMenu
                val home = menu.findCachedView(R.id.home) as LinearLayout
                MiscUtils.fadeLayout("home", home, 0.5f)
                    .postDelayed(DispatchRunnable(home, 1), 100L)
                (menu.activity as Activity).finishAffinity()
                // finishAffinity above has already finished this activity and those below it in
                // its task; CLEAR_TOP then starts MainActivity. Unlike the other menu actions, no
                // CloseMenu broadcast is sent.
                val intent = Intent(menu.activity, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                menu.startActivity(intent)
            }
            else -> {
                val list = target as DreamsList
                val reset = list.findViewById<RelativeLayout>(R.id.reset)
                UiUtils.flashViewAlpha(reset)
                AppPreferences.setDreamsFontSize(list, "30")
                val fontSizeText = list.findViewById<TextView>(R.id.fontSize)
                // The label shows the value read back from preferences, not the literal 30.
                fontSizeText.text = UiUtils.localizeDigits(list, AppPreferences.getDreamsFontSize(list))
                list.refreshFragments()
            }
        }
    }

}
