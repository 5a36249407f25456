/*
 * Page navigation for the DreamTafsir screen. Each button fades its own icon through moveTo, which
 * then sets the 1-based currentPage and calls refreshPageData, and the pages button toggles the
 * pages panel instead. Targets come from the 0-based pager index and are clamped to the range 1 to
 * pageList.size.
 */
package app.dreams.ui

import android.view.View
import android.widget.ImageView
import app.ui.listeners.DelayedViewTask
import app.ui.listeners.ImageFadeHelper
import com.duolingo.open.rtlviewpager.RtlViewPager
import com.valnozo.lite.R
import com.valnozo.lite.base.findViewCached
import com.valnozo.lite.dreams.DreamTafsir

private fun moveTo(v: View, name: String, tafsir: DreamTafsir, page: Int) {
    DelayedViewTask.postDelayedTask(v as ImageView, 1, ImageFadeHelper.fadeImage(name, v, 0.5f), 100L)
    tafsir.currentPage = page
    tafsir.refreshPageData()
}

/**
 * The !! throws NullPointerException if the screen has no viewPager.
 */
private fun pagerItem(tafsir: DreamTafsir) = tafsir.findViewCached<RtlViewPager>(R.id.viewPager)!!.currentItem

class PagesClick(val fragment: DreamTafsirPageFragment, val tafsir: DreamTafsir) : View.OnClickListener {
    override fun onClick(v: View) {
        DelayedViewTask.postDelayedTask(v as ImageView, 1, ImageFadeHelper.fadeImage("pages", v, 0.5f), 100L)
        tafsir.togglePagesPanel()
    }
}

class MoveToFirstClick(val fragment: DreamTafsirPageFragment, val tafsir: DreamTafsir) : View.OnClickListener {
    override fun onClick(v: View) = moveTo(v, "moveToFirst", tafsir, 1)
}

class PreviousClick(val fragment: DreamTafsirPageFragment, val tafsir: DreamTafsir) : View.OnClickListener {
    /**
     * At pager index 0 (page 1) this gives maxOf(1, 0) = 1, so it stays on the first page.
     */
    override fun onClick(v: View) = moveTo(v, "previous", tafsir, maxOf(1, pagerItem(tafsir)))
}

class NextClick(val fragment: DreamTafsirPageFragment, val tafsir: DreamTafsir) : View.OnClickListener {
    /**
     * Index + 2 is the page after the current one: index 1 (page 2) gives 3. On the last of 5
     * pages (index 4) the 6 is capped back to 5.
     */
    override fun onClick(v: View) = moveTo(v, "next", tafsir, minOf(tafsir.pageList.size, pagerItem(tafsir) + 2))
}

class MoveToLastClick(val fragment: DreamTafsirPageFragment, val tafsir: DreamTafsir) : View.OnClickListener {
    override fun onClick(v: View) = moveTo(v, "moveToLast", tafsir, tafsir.pageList.size)
}
