/*
 * Runs one of two actions chosen by kind. Kind 0 moves the zekr screen to the next category,
 * wrapping from the last to the first, reloads it and resyncs the category and favorites panels
 * when they are visible; any other kind opens QuranHome from the menu and broadcasts CloseMenu.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.quran.ui.DispatchRunnable
import app.ui.listeners.DelayedViewTask
import app.ui.listeners.ImageFadeHelper
import app.ui.listeners.MiscUtils
import com.valnozo.lite.Azkar.AzkarDetail
import com.valnozo.lite.Quran.QuranHome
import com.valnozo.lite.R
import com.valnozo.lite.drawer.MainMenu

// kind selects the screen whose action runs on click; target is that screen
class NextZekrClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val detail = target as AzkarDetail
                val nextZekr = detail.findViewById<ImageView>(R.id.nextZekr)
                // fadeImage is evaluated first, then its result is handed to postDelayedTask with
                // the view, 1 and a 100 ms delay.
                DelayedViewTask.postDelayedTask(
                    nextZekr,
                    1,
                    ImageFadeHelper.fadeImage("nextZekr", nextZekr, 0.5f),
                    100L
                )
                // Wraps forward: with 5 categories, index 4 becomes 5, which is past the last
                // index, so it is reset to 0.
                detail.catIndex++
                if (detail.catIndex > detail.azkarList.size - 1) {
                    detail.catIndex = 0
                }
                detail.catId = detail.azkarList[detail.catIndex].id
                detail.catName = detail.azkarList[detail.catIndex].name
                detail.loadAzkar()
                val showAll = detail.findViewById<View>(R.id.zekrCategories)
                if (showAll.isShown) {
                    val adapter = detail.azkarAdapter
                    if (adapter != null) {
                        adapter.selectedIndex = detail.catIndex
                        adapter.notifyDataSetChanged()
                    }
                }
                val showOnlyFav = detail.findViewById<View>(R.id.zekrFavorites)
                // Favorites are refreshed only while their panel is shown.
                if (showOnlyFav.isShown) {
                    detail.refreshFavorites()
                }
            }
            else -> {
                val menu = target as MainMenu
                val quran = menu.findCachedView(R.id.quran) as LinearLayout
                MiscUtils.fadeLayout("quran", quran, 0.5f)
                    .postDelayed(DispatchRunnable(quran, 1), 100L)
                // The QuranHome start request is made before CloseMenu is broadcast.
                menu.startActivity(
                    Intent(
                        menu.activity,
                        QuranHome::class.java
                    )
                )
                (menu.activity as Activity).sendBroadcast(Intent("CloseMenu"))
            }
        }
    }

}
