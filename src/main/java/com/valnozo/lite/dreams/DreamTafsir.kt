/*
 * Shows the interpretation pages of a dream list passed in through the launching Intent, one page
 * per DreamModel, in a swipeable pager that runs right-to-left when languageId is 1 and
 * left-to-right otherwise. onCreate styles the toolbar and settings controls, reads the extras
 * into pageList, initialPosition and languageId, wires the toolbar click listeners and calls
 * setupViewPager last, which needs those three fields already set. Later navigation moves the
 * pager through refreshPageData using the 1-based currentPage. togglePagesPanel swaps between the
 * page grid and the dreams panel, and refreshLoadedFragments asks the fragments held in
 * fragmentsByPosition to repopulate. onDestroy closes the database reached through dbHelper.
 */
package com.valnozo.lite.dreams

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics.DENSITY_DEFAULT
import android.util.SparseArray
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import app.dreams.BackClickListener
import app.dreams.DreamsClickListener
import app.dreams.ItemClickListener
import app.dreams.MenuClickListener
import app.dreams.PagesClickListener
import app.dreams.SettingsClickListener
import app.dreams.ui.DreamTafsirPageFragment
import app.locale.LocaleContextWrapper
import app.models.DreamModel
import app.support.DreamDatabase
import app.theme.DebugLog
import app.theme.UiUtils
import app.ui.listeners.MenuShareListener
import com.duolingo.open.rtlviewpager.RtlViewPager
import com.valnozo.lite.base.BaseActivity
import dreams.ui.DreamTafsirPagerAdapter
import dreams.ui.PagesAdapter
import net.zetetic.database.sqlcipher.SQLiteDatabase

class DreamTafsir : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Created in onCreate and read by onDestroy to close its database; it stays null until
     * onCreate has run, which onDestroy checks before closing.
     */
    @JvmField
    var dbHelper: DreamDatabase? = null
    /**
     * Zero-based pager index shown first, taken from the "position" extra with a default of 0.
     */
    var initialPosition = 0
    @JvmField
    var pageList: ArrayList<DreamModel> = ArrayList()
    @JvmField
    var currentPage = 1
    var gridAdapter: PagesAdapter? = null
    var pagerAdapter: DreamTafsirPagerAdapter? = null
    @JvmField
    var settingsVisible = false
    /**
     * Maps pager positions to page fragments; refreshLoadedFragments walks it by index rather than
     * by key, so gaps between keys do not matter.
     */
    val fragmentsByPosition: SparseArray<Fragment> = SparseArray()
    @JvmField
    var languageId = 1

    /**
     * With an empty pageList it returns early and pagerAdapter stays null, which in turn makes
     * refreshLoadedFragments do nothing; otherwise it builds a fresh adapter sized by pageList and
     * sets the direction before attaching it.
     */
    fun setupViewPager() {
        if (pageList.size == 0) return
        pagerAdapter = DreamTafsirPagerAdapter(
            supportFragmentManager,
            pageList.size
        )
        if (languageId == 1) {
            findViewById<RtlViewPager>(com.valnozo.lite.R.id.viewPager)
                .layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            findViewById<RtlViewPager>(com.valnozo.lite.R.id.viewPager)
                .layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
        findViewById<RtlViewPager>(com.valnozo.lite.R.id.viewPager).adapter =
            pagerAdapter
        // The jump to initialPosition comes after the adapter is attached, since the pager has no
        // items to select before that.
        findViewById<RtlViewPager>(com.valnozo.lite.R.id.viewPager)
            .setCurrentItem(initialPosition)
    }

    /**
     * Reads currentPage at call time, so that field must be updated first to change the shown
     * page; the adapter is not rebuilt.
     */
    fun refreshPageData() {
        if (pageList.size == 0) return
        DebugLog.log("refreshPageData: ${currentPage}")
        findViewById<RtlViewPager>(com.valnozo.lite.R.id.viewPager)
            .setCurrentItem(currentPage - 1)
    }

    /**
     * Re-runs populateList only on stored fragments that are still attached to an activity and
     * have their pages view cached, so detached or not-yet-inflated fragments are skipped.
     */
    fun refreshLoadedFragments() {
        if (pagerAdapter == null) return
        var i = 0
        // last is -1 for an empty array, so the guard below skips the loop; otherwise indices 0 to
        // last are visited, e.g. three entries give i = 0, 1, 2.
        val last = fragmentsByPosition.size() - 1
        if (last >= 0) {
            while (true) {
                val key = fragmentsByPosition.keyAt(i)
                val frag = fragmentsByPosition[key]
                if (frag != null) {
                    // Every entry is assumed to be a DreamTafsirPageFragment; any other Fragment type
                    // here throws ClassCastException.
                    val fragment =
                        frag as DreamTafsirPageFragment
                    if (fragment.activity != null
                        && fragment.getCachedView(com.valnozo.lite.R.id.pages) as ImageView? != null
                    ) {
                        fragment.populateList()
                    }
                } else {
                    // A null stored fragment is only logged and the walk goes on to the next
                    // index.
                    DebugLog.log("frag null")
                }
                if (i == last) break
                i += 1
            }
        }
    }

    /**
     * The pages panel's current visibility is the toggle state: when shown, it is hidden and the
     * dreams panel shown; otherwise the reverse, and the grid gets a new adapter sized by pageList
     * every time it opens.
     */
    fun togglePagesPanel() {
        if (findViewById<LinearLayout>(com.valnozo.lite.R.id.pagesPanel)
                .isShown
        ) {
            findViewById<LinearLayout>(com.valnozo.lite.R.id.pagesPanel).visibility =
                View.GONE
            findViewById<LinearLayout>(com.valnozo.lite.R.id.dreamsPanel).visibility =
                View.VISIBLE
        } else {
            findViewById<LinearLayout>(com.valnozo.lite.R.id.pagesPanel).visibility =
                View.VISIBLE
            findViewById<LinearLayout>(com.valnozo.lite.R.id.dreamsPanel).visibility =
                View.GONE
            gridAdapter = PagesAdapter(
                this,
                pageList.size
            )
            findViewById<GridView>(com.valnozo.lite.R.id.gridView).adapter =
                gridAdapter
            findViewById<GridView>(com.valnozo.lite.R.id.gridView)
                .columnWidth = (resources.displayMetrics.densityDpi.toFloat() / DENSITY_DEFAULT * 120.toFloat()).toInt()
            findViewById<GridView>(com.valnozo.lite.R.id.gridView)
                .onItemClickListener = ItemClickListener(this)
        }
    }

    /**
     * Reapplies the locale stored under "selectedLanguage" in the "prayerTimes" preferences,
     * falling back to "en" when nothing is stored, then reloads ads through initAds.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val langPref = "selectedLanguage"
        val prefs = getSharedPreferences("prayerTimes", Context.MODE_PRIVATE)
        val langName = prefs.getString(langPref, "en")!!
        LocaleContextWrapper.setLocale(this, langName)
        initAds()
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The layout must be set before any findViewById below, which would otherwise find no
        // views.
        setContentLayout(com.valnozo.lite.R.layout.activity_dream_tafsir)
        (findViewById<ImageView>(com.valnozo.lite.R.id.menu)).also {
            UiUtils.applyAccentIconTint(
                this,
                it
            )
        }
        (findViewById<ImageView>(com.valnozo.lite.R.id.back)).also {
            UiUtils.applyAccentIconTint(
                this,
                it
            )
        }
        (findViewById<ImageView>(com.valnozo.lite.R.id.settings)).also {
            UiUtils.applyAccentIconTint(
                this,
                it
            )
        }
        (findViewById<ImageView>(com.valnozo.lite.R.id.pages)).also {
            UiUtils.applyAccentIconTint(
                this,
                it
            )
        }
        (findViewById<ImageView>(com.valnozo.lite.R.id.share)).also {
            UiUtils.applyAccentIconTint(
                this,
                it
            )
        }
        (findViewById<ImageView>(com.valnozo.lite.R.id.dreams)).also {
            UiUtils.applyAccentIconTint(
                this,
                it
            )
        }
        (findViewById<ImageView>(com.valnozo.lite.R.id.fontMinus)).also {
            UiUtils.applyAccentIconTint(
                this,
                it
            )
        }
        (findViewById<ImageView>(com.valnozo.lite.R.id.fontPlus)).also {
            UiUtils.applyAccentIconTint(
                this,
                it
            )
        }
        (findViewById<ImageView>(com.valnozo.lite.R.id.resetImg)).also {
            UiUtils.applyAccentIconTint(
                this,
                it
            )
        }
        // Font buttons and the reset area get a tinted border, the top menu the primary color and
        // the line-spacing seekbar an accent thumb.
        findViewById<ImageView>(com.valnozo.lite.R.id.fontMinus)
            .background = UiUtils.createTintedBorderDrawable(this)
        findViewById<ImageView>(com.valnozo.lite.R.id.fontPlus)
            .background = UiUtils.createTintedBorderDrawable(this)
        findViewById<RelativeLayout>(com.valnozo.lite.R.id.reset)
            .background = UiUtils.createTintedBorderDrawable(this)
        findViewById<LinearLayout>(com.valnozo.lite.R.id.topMenu)
            .background = UiUtils.createPrimaryDrawable(this)
        findViewById<SeekBar>(com.valnozo.lite.R.id.lineSpacingSeekbar)
            .thumb = UiUtils.createAccentThumbDrawable(this)
        // The font spinner is filled from the fontNamesTafsir string array.
        val fontNames = resources.getStringArray(com.valnozo.lite.R.array.fontNamesTafsir)
        UiUtils.setupSpinner(
            this,
            fontNames,
            findViewById(com.valnozo.lite.R.id.fontName),
            findViewById(com.valnozo.lite.R.id.fontNameParent)
        )
        // Intent extras are read before setupViewPager at the end of onCreate, which depends on
        // pageList, initialPosition and languageId.
        dbHelper = DreamDatabase(this)
        languageId = intent.getIntExtra("selectedLanguage", 1)
        initialPosition = intent.getIntExtra("position", 0)
        // Unchecked cast: if the "models" extra is absent the cast of null to a non-null list
        // throws, so the launching Intent must carry the list.
        pageList = intent.getSerializableExtra("models") as ArrayList<DreamModel>
        DebugLog.log("position: $initialPosition")
        // Each toolbar button gets a listener built with a reference to this activity.
        findViewById<ImageView>(com.valnozo.lite.R.id.menu).setOnClickListener(
            MenuClickListener(
                this
            )
        )
        findViewById<ImageView>(com.valnozo.lite.R.id.back).setOnClickListener(
            BackClickListener(
                this
            )
        )
        findViewById<ImageView>(com.valnozo.lite.R.id.pages).setOnClickListener(
            PagesClickListener(
                this
            )
        )
        findViewById<ImageView>(com.valnozo.lite.R.id.dreams).setOnClickListener(
            DreamsClickListener(
                this
            )
        )
        findViewById<ImageView>(com.valnozo.lite.R.id.settings).setOnClickListener(
            SettingsClickListener(this)
        )
        findViewById<ImageView>(com.valnozo.lite.R.id.share).setOnClickListener(
            MenuShareListener(
                this,
                2
            )
        )
        setupViewPager()
    }

    /**
     * Closes the database behind dbHelper after the superclass teardown; the ?. calls turn a null
     * dbHelper or a null database into a no-op.
     */
    public override fun onDestroy() {
        super.onDestroy()
        if (dbHelper != null) {
            (dbHelper?.database as SQLiteDatabase?)?.close()
        }
    }
}
