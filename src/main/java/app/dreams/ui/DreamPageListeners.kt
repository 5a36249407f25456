/*
 * Handles clicks on the dream list screen: a row tap opens DreamTafsir, and the page buttons move
 * DreamsList to another page. Each page button goes through showPage, which hands the button's
 * fade to DelayedViewTask, sets the 1-based currentPage and then calls refreshPageData, so the
 * page must be set before the refresh. The pages button fades the same way but toggles the panels
 * instead of changing page.
 */
package app.dreams.ui

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import app.ui.listeners.DelayedViewTask
import app.ui.listeners.ImageFadeHelper
import com.duolingo.open.rtlviewpager.RtlViewPager
import com.valnozo.lite.R
import com.valnozo.lite.base.findViewCached
import com.valnozo.lite.dreams.DreamTafsir
import com.valnozo.lite.dreams.DreamsList

class DreamItemClickListener(val dreamList: DreamsList, val fragment: DreamPageFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, row: Int, id: Long) {
        val intent = Intent(dreamList, DreamTafsir::class.java)
        intent.putExtra("models", dreamList.dreamList)
        // Pages hold 20 rows each, so row 3 on the page at fragment position 2 opens item 2 * 20 +
        // 3 = 43 of dreamList.
        intent.putExtra("position", fragment.position * 20 + row)
        intent.putExtra("selectedLanguage", dreamList.languageId)
        dreamList.startActivity(intent)
    }
}

class PagesPanelClickListener(val dreamsList: DreamsList, val fragment: DreamPageFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        DelayedViewTask.postDelayedTask(v as ImageView, 1, ImageFadeHelper.fadeImage("pages", v, 0.5f), 100L)
        dreamsList.togglePanels()
    }
}

class FirstClickListener(val kind: Int, val fragment: DreamPageFragment, val dreamsList: DreamsList) : View.OnClickListener {
    override fun onClick(v: View) = showPage(v, "moveToFirst", dreamsList, 1)
}

/**
 * From pager index 4 (page 5) this goes to page 4, and from index 0 maxOf keeps it at page 1.
 */
class PreviousClickListener(val dreamsList: DreamsList, val fragment: DreamPageFragment) : View.OnClickListener {
    // The 0-based pager index is the 1-based number of the page before it.
    override fun onClick(v: View) =
        showPage(v, "previous", dreamsList, maxOf(1, dreamsList.findViewCached<RtlViewPager>(R.id.viewPager)!!.currentItem))
}

class LastClickListener(val dreamsList: DreamsList, val fragment: DreamPageFragment) : View.OnClickListener {
    /**
     * The page count is the number of the last 1-based page.
     */
    override fun onClick(v: View) = showPage(v, "moveToLast", dreamsList, dreamsList.getPageCount())
}

/**
 * The fade is passed with a 100 ms argument, while currentPage and the refresh change at once.
 */
private fun showPage(v: View, name: String, dreamsList: DreamsList, page: Int) {
    DelayedViewTask.postDelayedTask(v as ImageView, 1, ImageFadeHelper.fadeImage(name, v, 0.5f), 100L)
    dreamsList.currentPage = page
    dreamsList.refreshPageData()
}
