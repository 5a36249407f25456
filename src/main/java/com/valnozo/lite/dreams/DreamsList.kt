/*
 * Shows the dream entries that match a letter or keyword from the launching intent, split into
 * pages of 20 in a swipeable pager. onCreate styles the toolbar, reads the query and language from
 * the intent, and starts LoadDreamsTask. That task builds a comma-separated list of enabled book
 * numbers from preferences, fills dreamList from DreamDatabase off the main thread, then attaches
 * the pager adapter. getPageCount, refreshPageData and togglePanels all read dreamList, so they
 * reflect real results only after the task has finished. A "BackToDreams" broadcast closes the
 * screen, and onDestroy unregisters that receiver and closes the database.
 */
package com.valnozo.lite.dreams

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.AsyncTask
import android.os.Bundle
import android.util.DisplayMetrics.DENSITY_DEFAULT
import android.util.SparseArray
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment

import dreams.ui.DreamsListPagerAdapter
import dreams.ui.PagesAdapter

import com.duolingo.open.rtlviewpager.RtlViewPager
import com.valnozo.lite.R
import com.valnozo.lite.base.BaseActivity
import com.valnozo.lite.base.findViewCached

import app.theme.DebugLog
import app.theme.UiUtils

import app.support.DreamDatabase

import app.dreams.ui.DreamPageFragment

import app.ui.listeners.ActionClickListener2
import app.ui.listeners.ButtonClickListener
import app.ui.listeners.ControlClickListener
import app.ui.listeners.NavClickListener
import app.ui.listeners.ResultListClickListener

import app.locale.LocaleContextWrapper

import app.models.DreamModel

import net.zetetic.database.sqlcipher.SQLiteDatabase

class DreamsList : BaseActivity() {
    /**
     * Page fragments keyed by pager position; refreshFragments casts every non-null entry to
     * DreamPageFragment, so only that type may be stored here.
     */
    val fragmentCache = SparseArray<Fragment>()

    /**
     * Re-applies the saved language on each configuration change; getString returns "en" when no
     * language was saved, so the !! cannot fail on a missing key.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val prefs = getSharedPreferences("prayerTimes", Context.MODE_PRIVATE)
        val lang = prefs.getString("selectedLanguage", "en")!!
        LocaleContextWrapper.applyLocale(this, lang)
        initAds()
    }

    var dbHelper: DreamDatabase? = null
    var pagerAdapter: DreamsListPagerAdapter? = null
    var gridAdapter: PagesAdapter? = null
    @JvmField
    var loaded: Boolean = false

    var isLetterSearch: Boolean = true
    var searchQuery: String = ""
    /**
     * Value 1 selects the first six books and right-to-left paging, 2 selects the books after
     * them, and any other value queries "ar" with an empty book list.
     */
    var languageId: Int = 1
    var dreamList: ArrayList<DreamModel> = ArrayList()
    /**
     * One-based page number; refreshPageData subtracts 1 to get the pager index.
     */
    @JvmField
    var currentPage: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_dreams_list)

        UiUtils.applyAccentIconTint(this, findViewCached<ImageView>(R.id.menu)!!)
        UiUtils.applyAccentIconTint(this, findViewCached<ImageView>(R.id.back)!!)
        UiUtils.applyAccentIconTint(this, findViewCached<ImageView>(R.id.settings)!!)
        UiUtils.applyAccentIconTint(this, findViewCached<ImageView>(R.id.pages)!!)
        UiUtils.applyAccentIconTint(this, findViewCached<ImageView>(R.id.fontMinus)!!)
        UiUtils.applyAccentIconTint(this, findViewCached<ImageView>(R.id.fontPlus)!!)
        UiUtils.applyAccentIconTint(this, findViewCached<ImageView>(R.id.resetImg)!!)
        findViewCached<ImageView>(R.id.fontMinus)!!.setBackground(UiUtils.createTintedBorderDrawable(this))
        findViewCached<ImageView>(R.id.fontPlus)!!.setBackground(UiUtils.createTintedBorderDrawable(this))
        findViewCached<RelativeLayout>(R.id.reset)!!.setBackground(UiUtils.createTintedBorderDrawable(this))
        findViewCached<LinearLayout>(R.id.topMenu)!!.setBackground(UiUtils.createPrimaryDrawable(this))
        UiUtils.setupSpinner(this, resources.getStringArray(R.array.fontNamesTafsir), findViewCached<Spinner>(R.id.fontName)!!, findViewCached<RelativeLayout>(R.id.fontNameParent)!!)

        dbHelper = DreamDatabase(this)

        // The letter extra wins if both are present; with neither, searchQuery stays empty and
        // isLetterSearch stays true.
        if (intent.hasExtra("letter")) {
            searchQuery = intent.getStringExtra("letter")!!
            isLetterSearch = true
        } else if (intent.hasExtra("keyword")) {
            searchQuery = intent.getStringExtra("keyword")!!
            isLetterSearch = false
        }
        languageId = intent.getIntExtra("selectedLanguage", 1)

        val titleTxt = findViewCached<TextView>(R.id.titleTxt)!!
        titleTxt.text = resources.getString(R.string.dreamof) + " \"" + searchQuery + "\""

        // Runs asynchronously, so dreamList is still empty when onCreate returns.
        LoadDreamsTask().execute()
        // Paired with unregisterReceiver in onDestroy; removing either side breaks the pairing.
        registerReceiver(backToDreamsReceiver, IntentFilter("BackToDreams"))
        findViewCached<ImageView>(R.id.menu)!!.setOnClickListener(NavClickListener(this, 2))
        findViewCached<ImageView>(R.id.back)!!.setOnClickListener(ButtonClickListener(this, 4))
        findViewCached<ImageView>(R.id.pages)!!.setOnClickListener(ControlClickListener(this, 4))
        findViewCached<ImageView>(R.id.settings)!!.setOnClickListener(ActionClickListener2(this, 4))
    }

    inner class LoadDreamsTask : AsyncTask<String?, Void?, String?>() {

        override fun onPreExecute() {
            super.onPreExecute()
            showProgressBar()
        }

        /**
         * The book array is used only for its length; index i becomes book number i+1, and a book
         * counts as enabled unless its "dream_book_N" preference was set false. With nine entries
         * and book 3 off, Arabic yields "1,2,4,5,6," and English yields "7,8,9,".
         */
        override fun doInBackground(vararg params: String?): String? {
            val bookArrs = resources.getStringArray(R.array.dreamBooks)
            var bookArr = ""
            val lang: String

            if (languageId == 1) {
                lang = "ar"
                // Arabic books are the first six entries
                for ((i, s) in bookArrs.withIndex()) {
                    val book = i + 1
                    if (i <= 5 && getSharedPreferences("prayerTimes", Context.MODE_PRIVATE).getBoolean("dream_book_$book", true)) {
                        bookArr += "$book,"
                    }
                }

            } else if (languageId == 2) {
                lang = "en"
                for ((i, s) in bookArrs.withIndex()) {
                    val book = i + 1
                    if (i >= 6 && getSharedPreferences("prayerTimes", Context.MODE_PRIVATE).getBoolean("dream_book_$book", true)) {
                        bookArr += "$book,"
                    }
                }

            } else {
                // No books are filtered in this branch, so bookArr reaches the query empty.
                lang = "ar"
            }
            DebugLog.d("bookArr1: $bookArr")
            // Drops the trailing comma, turning "7,8,9," into "7,8,9"; an empty list, such as when
            // every book is disabled, is passed on unchanged.
            if (bookArr.isNotEmpty()) {
                bookArr = bookArr.substring(0, bookArr.length - 1)
            }

            DebugLog.d("bookArr2: $bookArr")

            // dreamList is replaced on the background thread and read on the main thread in
            // onPostExecute.
            if (isLetterSearch) {
                dreamList = dbHelper!!.getDreamsByLetter(searchQuery, lang, bookArr)
            } else {
                dreamList = dbHelper!!.getDreamsByKeyword(searchQuery, lang, bookArr)
            }
            DebugLog.d("size: " + dreamList.size)

            return null
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            hideProgressBar()
            // With no results pagerAdapter stays null, which makes refreshFragments do nothing and
            // refreshPageData return early.
            if (dreamList.size == 0) {
                findViewCached<TextView>(R.id.noDreams)!!.visibility = View.VISIBLE
            } else {
                pagerAdapter = DreamsListPagerAdapter(supportFragmentManager, getPageCount())
                if (languageId == 1) {
                    // Arabic pages swipe right to left; the direction is set before the adapter so
                    // the first page shown follows it.
                    findViewCached<RtlViewPager>(R.id.viewPager)!!.layoutDirection = View.LAYOUT_DIRECTION_RTL
                } else {
                    findViewCached<RtlViewPager>(R.id.viewPager)!!.layoutDirection = View.LAYOUT_DIRECTION_LTR
                }
                findViewCached<RtlViewPager>(R.id.viewPager)!!.adapter = pagerAdapter
            }
        }
    }

    /**
     * Ceiling division by 20: 45 dreams give 2 full pages plus 1 partial, so 3; 40 give exactly 2;
     * 0 is raised to 1 so the page grid never comes out empty.
     */
    fun getPageCount(): Int {
        // 20 dreams per page
        var pageCount = dreamList.size / 20
        if (dreamList.size % 20 > 0) {
            pageCount++
        }
        return if (pageCount == 0) 1 else pageCount
    }

    fun refreshPageData() {
        // Without results the pager has no adapter, so there is no item to move to.
        if (dreamList.size == 0) return

        DebugLog.d("refreshPageData: $currentPage")
        // currentPage 3 selects pager item 2.
        findViewCached<RtlViewPager>(R.id.viewPager)!!.setCurrentItem(currentPage - 1)
    }


    fun refreshFragments() {
        if (pagerAdapter != null) {
            // flat loop over all fragments
            for (i in 0 until fragmentCache.size()) {
                val pos = fragmentCache.keyAt(i)
                val fragment = fragmentCache.get(pos)
                if (fragment != null) {
                    val pageFragment = fragment as DreamPageFragment
                    // Only fragments still attached and whose view contains R.id.pages are
                    // repopulated; the others are skipped silently.
                    if (pageFragment.activity != null && pageFragment.view?.findViewById<ImageView?>(R.id.pages) != null) {
                        pageFragment.populateList()
                    }
                } else {
                    DebugLog.d("frag null")
                }
            }
        }
    }

    val backToDreamsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            DebugLog.d("BackToDreams")
            finish()
        }
    }

    fun togglePanels() {
        // isShown is also false when an ancestor is hidden, in which case this branch opens the
        // pages grid.
        if (findViewCached<LinearLayout>(R.id.pagesPanel)!!.isShown) {
            findViewCached<LinearLayout>(R.id.pagesPanel)!!.visibility = View.GONE
            findViewCached<LinearLayout>(R.id.dreamsPanel)!!.visibility = View.VISIBLE
        } else {
            findViewCached<LinearLayout>(R.id.pagesPanel)!!.visibility = View.VISIBLE
            findViewCached<LinearLayout>(R.id.dreamsPanel)!!.visibility = View.GONE
            // The grid adapter is rebuilt on every opening so it uses the current page count.
            gridAdapter = PagesAdapter(this, getPageCount())
            findViewCached<GridView>(R.id.gridView)!!.adapter = gridAdapter
            val gridPageWidth = 120f
            // Scale factor from dp to pixels: densityDpi 320 divided by 160 gives 2.0, so each
            // column is 240 px wide.
            val density = this.resources.displayMetrics.densityDpi / DENSITY_DEFAULT.toFloat()
            findViewCached<GridView>(R.id.gridView)!!.columnWidth = ((gridPageWidth * density).toInt())
            findViewCached<GridView>(R.id.gridView)!!.onItemClickListener = ResultListClickListener(this, 2)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is removed before the database is closed.
        unregisterReceiver(backToDreamsReceiver)

        if (dbHelper != null) {
            // Closes the connection only if the helper opened one; the cast assumes a SQLCipher
            // database.
            if (dbHelper!!.database != null) {
                (dbHelper!!.database as SQLiteDatabase).close()
            }
        }
    }

    companion object {
        const val ZERO: Int = 0
    }
}
