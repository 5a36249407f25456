/*
 * Shows one page of the dream tafsir pager: it reads its zero-based page index from its arguments,
 * tints and wires the navigation icons, and lists the interpretations of that page's dream. It
 * depends on the hosting DreamTafsir activity for pageList, languageId, dbHelper and the
 * fragmentsByPosition map, and it stays registered in that map until its view is destroyed. If
 * pageList is still empty, setupViews asks the activity to build the pager instead of filling the
 * list. All views are found through getCachedView, and onDestroyView clears that cache so a
 * recreated view never gets references to the old one.
 */
package app.dreams.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.models.DreamModel
import app.theme.DebugLog
import app.theme.UiUtils
import com.valnozo.lite.R
import com.valnozo.lite.dreams.DreamTafsir
import dreams.ui.DreamTafsirAdapter

class DreamTafsirPageFragment : Fragment() {
    var position = 0
    val viewCache = mutableMapOf<Int, View>() // Cache for findViewById()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // By this point onCreateView has returned and the activity is attached, so getCachedView
        // can find views and the DreamTafsir casts succeed.
        setupViews()
    }

    private fun setupViews() {
        DebugLog.log("onActivityCreated")

        // Throws when the fragment was created without arguments; a missing key yields 0, the
        // first page.
        position = arguments!!.getInt("position")
        val contextRef = activity as Context

        UiUtils.applyIconTint(contextRef, getCachedView(R.id.moveToFirst) as ImageView)
        UiUtils.applyIconTint(contextRef, getCachedView(R.id.previous) as ImageView)
        UiUtils.applyIconTint(contextRef, getCachedView(R.id.next) as ImageView)
        UiUtils.applyIconTint(contextRef, getCachedView(R.id.moveToLast) as ImageView)
        UiUtils.applyIconTint(contextRef, getCachedView(R.id.pages) as ImageView)
        (getCachedView(R.id.dreamsPanel) as LinearLayout).background = 
            UiUtils.createViewBackgroundDrawable(contextRef)

        val dreamTafsirActivity = activity as DreamTafsir
        if (dreamTafsirActivity.pageList.size > 0) {
            populateList()
        } else {
            dreamTafsirActivity.setupViewPager()
        }

        val dreamTafsir = activity as DreamTafsir
        (getCachedView(R.id.pages) as ImageView).setOnClickListener(PagesClick(this, dreamTafsir))
        (getCachedView(R.id.moveToFirst) as ImageView).setOnClickListener(
            MoveToFirstClick(this, dreamTafsir)
        )
        (getCachedView(R.id.previous) as ImageView).setOnClickListener(
            PreviousClick(this, dreamTafsir)
        )
        (getCachedView(R.id.next) as ImageView).setOnClickListener(NextClick(this, dreamTafsir))
        (getCachedView(R.id.moveToLast) as ImageView).setOnClickListener(
            MoveToLastClick(this, dreamTafsir)
        )

        // Lets the activity reach this page's fragment by index; onDestroyView removes the entry
        // again.
        dreamTafsirActivity.fragmentsByPosition.put(position, this)
    }

    fun populateList() {
        val dreamTafsir = activity as DreamTafsir
        // currentPage is one-based: position 0 in a 12-entry list shows as "1/12".
        dreamTafsir.currentPage = position + 1
        // pageList must already hold an entry at this index; an index past its end throws.
        val pageDream = dreamTafsir.pageList[position] as DreamModel

        DebugLog.log("pageNo: ${dreamTafsir.currentPage}")
        DebugLog.log("dream: ${pageDream.dream}")

        (getCachedView(R.id.titleTxt) as TextView).text =
            resources.getString(R.string.tafsirof) + " \"" + pageDream.dream + "\""

        (getCachedView(R.id.pageNoTxt) as TextView).text = UiUtils.localizeDigits(
            dreamTafsir, "${dreamTafsir.currentPage}/${dreamTafsir.pageList.size}"
        )

        // SQL language code passed to findDreams along with the book ids.
        var sqlLang = "ar"
        var ids = ""
        val dreamBooks = resources.getStringArray(R.array.dreamBooks)
        // languageId 1 uses books 1-6 (indices 0-5) in Arabic, 2 uses books 7 onward in English;
        // any other value leaves ids empty and keeps "ar".
        if (dreamTafsir.languageId == 1) {
            for (i in dreamBooks.indices) {
                if (i <= 5) {
                    val key = "dream_book_${i + 1}"
                    val pref = dreamTafsir.getSharedPreferences("prayerTimes", Context.MODE_PRIVATE)
                    // A book with no saved preference counts as enabled, so on a fresh install
                    // every book in the language's range is included.
                    if (pref.getBoolean(key, true)) {
                        ids += "${i + 1},"
                    }
                }
            }
        } else if (dreamTafsir.languageId == 2) {
            sqlLang = "en"
            for (i in dreamBooks.indices) {
                if (i >= 6) {
                    val key = "dream_book_${i + 1}"
                    val pref = dreamTafsir.getSharedPreferences("prayerTimes", Context.MODE_PRIVATE)
                    if (pref.getBoolean(key, true)) {
                        ids += "${i + 1},"
                    }
                }
            }
        }
        // Drops the trailing comma: with books 1, 2 and 3 enabled, "1,2,3," becomes "1,2,3"; an
        // empty string is left as it is.
        ids = if (ids.isNotEmpty()) ids.substring(0, ids.length - 1) else ids

        // dbHelper must be set by the activity before any page is populated.
        val list = dreamTafsir.dbHelper!!.findDreams(ids, pageDream.dream, sqlLang)

        val adapter = DreamTafsirAdapter(dreamTafsir, list)
        (getCachedView(R.id.listView) as ListView).adapter = adapter
    }

    override fun onResume() {
        // Runs on every resume, so the arrow images follow a languageId change made while the page
        // was paused; 1 mirrors them with previous pointing right, 2 keeps previous pointing left,
        // and any other value keeps the layout's images.
        super.onResume()
        val dreamTafsir = activity as DreamTafsir
        // Arrow drawables depend only on languageId; the RTL check does not change the chosen
        // images in any branch.
        if (UiUtils.isRtlLanguageSelected(dreamTafsir) &&
            dreamTafsir.languageId == 1
        ) {
            (getCachedView(R.id.previous) as ImageView).setImageResource(R.drawable.right_arrow)
            (getCachedView(R.id.next) as ImageView).setImageResource(R.drawable.left_arrow)
            (getCachedView(R.id.moveToFirst) as ImageView)
                .setImageResource(R.drawable.forward_to_last)
            (getCachedView(R.id.moveToLast) as ImageView)
                .setImageResource(R.drawable.back_to_first)
        } else if (UiUtils.isRtlLanguageSelected(dreamTafsir) &&
            dreamTafsir.languageId == 2
        ) {
            (getCachedView(R.id.previous) as ImageView).setImageResource(R.drawable.left_arrow)
            (getCachedView(R.id.next) as ImageView).setImageResource(R.drawable.right_arrow)
            (getCachedView(R.id.moveToFirst) as ImageView)
                .setImageResource(R.drawable.back_to_first)
            (getCachedView(R.id.moveToLast) as ImageView)
                .setImageResource(R.drawable.forward_to_last)
        } else if (!UiUtils.isRtlLanguageSelected(dreamTafsir) &&
            dreamTafsir.languageId == 1
        ) {
            (getCachedView(R.id.previous) as ImageView).setImageResource(R.drawable.right_arrow)
            (getCachedView(R.id.next) as ImageView).setImageResource(R.drawable.left_arrow)
            (getCachedView(R.id.moveToFirst) as ImageView)
                .setImageResource(R.drawable.forward_to_last)
            (getCachedView(R.id.moveToLast) as ImageView)
                .setImageResource(R.drawable.back_to_first)
        } else if (!UiUtils.isRtlLanguageSelected(dreamTafsir) &&
            dreamTafsir.languageId == 2
        ) {
            (getCachedView(R.id.previous) as ImageView).setImageResource(R.drawable.left_arrow)
            (getCachedView(R.id.next) as ImageView).setImageResource(R.drawable.right_arrow)
            (getCachedView(R.id.moveToFirst) as ImageView)
                .setImageResource(R.drawable.back_to_first)
            (getCachedView(R.id.moveToLast) as ImageView)
                .setImageResource(R.drawable.forward_to_last)
        }
    }

    fun getCachedView(resId: Int): View? {
        // The non-local return skips caching when there is no view yet or the id is missing, so a
        // later call looks the view up again instead of reading a cached null.
        return viewCache.getOrPut(resId) { view?.findViewById(resId) ?: return null }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // activity is null once the fragment is detached, and the map entry can only be removed
        // through it.
        if (activity != null) {
            val tafsir = activity as DreamTafsir
            tafsir.fragmentsByPosition.remove(position)
        }
        // Cached views belong to the destroyed hierarchy and must not be reused by the next
        // onCreateView.
        viewCache.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.dream_list_frag, container, false)
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
