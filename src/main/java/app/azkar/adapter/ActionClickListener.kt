/*
 * A click handler that switches on an integer kind. Kind 0 shares a zekr row's text, its blessing
 * and two contact strings through UiUtils.shareText. Every other kind moves a dream pager forward
 * by setting the list's current page and refreshing it. The target and owner are cast to different
 * types for each kind, so callers must pass the matching pair or the cast throws
 * ClassCastException.
 */
package app.azkar.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import app.dreams.ui.DreamPageFragment
import app.theme.UiUtils
import app.ui.listeners.DelayedViewTask
import app.ui.listeners.ImageFadeHelper
import com.duolingo.open.rtlviewpager.RtlViewPager
import com.valnozo.lite.R
import com.valnozo.lite.dreams.DreamsList

class ActionClickListener(
    val kind: Int,
    val target: Any,
    val owner: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val holder = target as ZekrDetailAdapter.ZekrDetailHolder
                val adapter = owner as ZekrDetailAdapter

                UiUtils.flashViewAlpha(holder.shareIcon)

                val content = (holder.zekrText.text.toString()
                        + "\n\n"
                        + holder.blessingText.text.toString()
                        + "\n\n"
                        + adapter.context.resources.getString(R.string.contactUs) + ":"
                        + adapter.context.resources.getString(R.string.domain))
                UiUtils.shareText((adapter.context as Activity), content)
            }

            else -> {
                val fragment = target as DreamPageFragment
                val dreamsList = owner as DreamsList

                val next = fragment.requireView().findViewById<View>(R.id.next) as ImageView
                // Schedules the fade task from ImageFadeHelper on the next arrow with a 100 ms
                // delay, so the tap gets visible feedback.
                DelayedViewTask.postDelayedTask(next, 1, ImageFadeHelper.fadeImage("next", next, 0.5f), 100L)
                // The pager's item index plus two, e.g. item 3 gives page 5; the check below
                // clamps it to getPageCount(), so a tap on the last page stays there.
                dreamsList.currentPage = (dreamsList.findViewCached(R.id.viewPager) as RtlViewPager)
                    .getCurrentItem() + 1 + 1
                if (dreamsList.currentPage > dreamsList.getPageCount()) {
                    dreamsList.currentPage = dreamsList.getPageCount()
                }
                dreamsList.refreshPageData()
            }
        }
    }
}
