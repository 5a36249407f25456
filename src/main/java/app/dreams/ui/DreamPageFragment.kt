/*
 * Shows one page of up to 20 dreams from the hosting DreamsList activity in a ListView, with
 * first, previous, next, last and pages buttons. onActivityCreated reads the page position, tints
 * the buttons, fills the list or starts loading when the activity has no dreams yet, binds click
 * listeners and registers the fragment in the activity's fragmentCache. onResume then picks arrow
 * drawables by language, and onDestroyView drops the cache entry. currentPage, languageId and the
 * dream list live on the activity and are shared by every page.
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
import app.azkar.adapter.ActionClickListener
import app.models.DreamModel
import app.theme.DebugLog
import app.theme.UiUtils
import com.duolingo.open.rtlviewpager.RtlViewPager
import com.valnozo.lite.R
import com.valnozo.lite.dreams.DreamsList
import dreams.ui.DreamsListAdapter
import dreams.ui.DreamsListPagerAdapter

/**
 * Every method casts activity to DreamsList, so any other host activity throws ClassCastException.
 */
class DreamPageFragment : Fragment() {
    /**
     * Zero-based page index, INITIAL_POSITION until onActivityCreated reads the position argument.
     */
    var position = INITIAL_POSITION

    /**
     * The RTL and non-RTL branches pick the same drawables for a given languageId, so only the id
     * decides: 1 gives previous a right arrow and next a left arrow, 2 the reverse, and any other
     * id keeps the layout's images.
     */
    override fun onResume() {
        super.onResume()
        DebugLog.log("onResume")

        DebugLog.log("setButtonsLayout")
        val dreamList = activity as DreamsList
            // languageId 1 uses a right-to-left layout, 2 a left-to-right one
            if (UiUtils.isRtlLanguageSelected(dreamList) && dreamList.languageId == 1) {
                (requireView().findViewById<View>(R.id.previous) as ImageView).setImageResource(R.drawable.right_arrow)
                (requireView().findViewById<View>(R.id.next) as ImageView).setImageResource(R.drawable.left_arrow)
                (requireView().findViewById<View>(R.id.moveToFirst) as ImageView).setImageResource(R.drawable.forward_to_last)
                (requireView().findViewById<View>(R.id.moveToLast) as ImageView).setImageResource(R.drawable.back_to_first)
            }
            else if (UiUtils.isRtlLanguageSelected(dreamList) && dreamList.languageId == 2) {
                (requireView().findViewById<View>(R.id.previous) as ImageView).setImageResource(R.drawable.left_arrow)
                (requireView().findViewById<View>(R.id.next) as ImageView).setImageResource(R.drawable.right_arrow)
                (requireView().findViewById<View>(R.id.moveToFirst) as ImageView).setImageResource(R.drawable.back_to_first)
                (requireView().findViewById<View>(R.id.moveToLast) as ImageView).setImageResource(R.drawable.forward_to_last)
            }
            else if (!UiUtils.isRtlLanguageSelected(dreamList) && dreamList.languageId == 1) {
                (requireView().findViewById<View>(R.id.previous) as ImageView).setImageResource(R.drawable.right_arrow)
                (requireView().findViewById<View>(R.id.next) as ImageView).setImageResource(R.drawable.left_arrow)
                (requireView().findViewById<View>(R.id.moveToFirst) as ImageView).setImageResource(R.drawable.forward_to_last)
                (requireView().findViewById<View>(R.id.moveToLast) as ImageView).setImageResource(R.drawable.back_to_first)
            }
            else if (!UiUtils.isRtlLanguageSelected(dreamList) && dreamList.languageId == 2) {
                (requireView().findViewById<View>(R.id.previous) as ImageView).setImageResource(R.drawable.left_arrow)
                (requireView().findViewById<View>(R.id.next) as ImageView).setImageResource(R.drawable.right_arrow)
                (requireView().findViewById<View>(R.id.moveToFirst) as ImageView).setImageResource(R.drawable.back_to_first)
                (requireView().findViewById<View>(R.id.moveToLast) as ImageView).setImageResource(R.drawable.forward_to_last)
            }
    }

    /**
     * Writes currentPage on the activity before slicing, so the page populated last sets the
     * shared page number that the counter text and the adapter receive.
     */
    fun populateList() {
        val dreamList = activity as DreamsList
        dreamList.currentPage = position + 1

        DebugLog.log("pageNo: " + dreamList.currentPage)
        (requireView().findViewById<View>(R.id.titleTxt) as TextView).visibility = View.GONE
        (requireView().findViewById<View>(R.id.pageNoTxt) as TextView).
        text = UiUtils.localizeDigits(dreamList, dreamList.currentPage.toString() + "/" + dreamList.getPageCount()  )

        // Pages hold 20 items: position 2 gives currentPage 3, start 40 and end 59; with 45 dreams
        // end is clamped to 44, leaving five items.
        val start = (dreamList.currentPage - 1) * 20
        var end = (dreamList.currentPage * 20) - 1
        // Clamping shortens the last page instead of reading past the list.
        if (end >= dreamList.dreamList.size) {
            end = dreamList.dreamList.size - 1
        }

        DebugLog.log("start:" + start + ", end:" + end)

        val filteredList = ArrayList<DreamModel>()
        // start..end is inclusive and empty when start exceeds end, so an empty list or a position
        // past the last page gives an empty adapter instead of an exception.
        for (i in start..end) {
            filteredList.add(dreamList.dreamList.get(i))
        }

        val dreamsListAdapter = DreamsListAdapter(dreamList, filteredList, dreamList.currentPage, dreamList.languageId)
        (requireView().findViewById<View>(R.id.listView) as ListView).adapter = dreamsListAdapter
        (requireView().findViewById<View>(R.id.listView) as ListView).onItemClickListener = DreamItemClickListener(dreamList, this)
    }

    /**
     * requireView works here because onCreateView has already returned the inflated layout, and
     * the activity is available for its language, list and cache.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        DebugLog.log( "onActivityCreated")
        // Throws NullPointerException without arguments; a missing position key reads as 0.
        this.position = arguments!!.getInt("position")

        //apply icon tint
        val appContext = activity as Context
        val moveToFirstView = requireView().findViewById<View>(R.id.moveToFirst) as ImageView
        val viewPreviousPage = requireView().findViewById<View>(R.id.previous) as ImageView
        val viewNextPage = requireView().findViewById<View>(R.id.next) as ImageView
        val moveToLastView = requireView().findViewById<View>(R.id.moveToLast) as ImageView
        val pagesView = requireView().findViewById<View>(R.id.pages) as ImageView

        UiUtils.applyIconTint( appContext, moveToFirstView )
        UiUtils.applyIconTint( appContext, viewPreviousPage )
        UiUtils.applyIconTint( appContext, viewNextPage )
        UiUtils.applyIconTint( appContext, moveToLastView )
        UiUtils.applyIconTint( appContext, pagesView )
        (requireView().findViewById<View>(R.id.dreamsPanel) as LinearLayout).background = UiUtils.createViewBackgroundDrawable(appContext)
        //end - apply icon tint

        // load dream page content
        val dreamList = activity as DreamsList
        // With dreams already loaded the page fills itself now; an empty list starts the
        // activity's LoadDreamsTask and leaves this page unfilled here.
        if (dreamList.dreamList.size > 0) {
            populateList()
        } else if (dreamList.dreamList.size > 0) {
            dreamList.pagerAdapter = DreamsListPagerAdapter(dreamList.supportFragmentManager, dreamList.getPageCount())
            if( dreamList.languageId == 1 ) {
                (dreamList.findViewById<View>(R.id.viewPager) as RtlViewPager).layoutDirection = View.LAYOUT_DIRECTION_RTL
            }else{
                (dreamList.findViewById<View>(R.id.viewPager) as RtlViewPager).layoutDirection = View.LAYOUT_DIRECTION_LTR
            }
            (dreamList.findViewById<View>(R.id.viewPager) as RtlViewPager).adapter = dreamList.pagerAdapter
        } else {
            // LoadDreamsTask is an inner class, so it needs the activity instance to be created.
            val loadDreamsTask = dreamList.LoadDreamsTask()
            loadDreamsTask.execute()
        }

        // Each listener gets the activity and this fragment; the first and next buttons also get
        // an Int argument, 0 and 1.
        val dreamsList = activity as DreamsList

        // bind listeners
        (requireView().findViewById<View>(R.id.pages) as ImageView).
        setOnClickListener(PagesPanelClickListener(dreamsList, this))

        (requireView().findViewById<View>(R.id.moveToFirst) as ImageView).setOnClickListener(
            FirstClickListener(
                0,
                this,
                dreamsList
            )
        )

        (requireView().findViewById<View>(R.id.previous) as ImageView).setOnClickListener(
            PreviousClickListener(dreamsList, this)
        )

        (requireView().findViewById<View>(R.id.next) as ImageView).setOnClickListener(
            ActionClickListener(
                1,
                this,
                dreamsList
            )
        )
        (requireView().findViewById<View>(R.id.moveToLast) as ImageView).setOnClickListener(
            LastClickListener(dreamsList, this)
        )

        // Keyed by position; onDestroyView removes the same key while the activity is still
        // attached.
        dreamList.fragmentCache.put(position, this)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dream_list_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After detach activity is null, so the cast is skipped and the cache entry stays.
        if (this.activity != null){
            val dreamsList = activity as DreamsList
            dreamsList.fragmentCache.remove(position)
        }
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
