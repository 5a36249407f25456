/*
 * Opens AzkarDatabase, turns the catId extra into the current category and lists its azkar. It
 * also manages three panels that share the topMenu and testView containers. onCreate sets
 * catIndex, catId and catName before calling loadAzkar, which rebuilds the list adapter for catId.
 * Opening the categories or favorites panel hides the other two and clears their flags, so the
 * three Booleans say which panel is up. The database stays open until onDestroy.
 */
package com.valnozo.lite.Azkar

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import app.azkar.adapter.AzkarCatsAdapter
import app.azkar.adapter.FavoriteAzkarAdapter
import app.azkar.adapter.ZekrDetailAdapter
import app.db.AzkarDatabase
import app.listeners.ActionClickListener
import app.listeners.FavoriteItemClickListener
import app.listeners.MenuClickListener
import app.listeners.MultiActionClickListener
import app.listeners.NextZekrClickListener
import app.listeners.ZekrItemClickListener
import app.settings.AppPreferences
import app.theme.UiUtils
import app.ui.listeners.ActionClickListener2
import app.ui.listeners.ButtonClickListener
import app.ui.listeners.ControlClickListener
import azkar.AzkarCategory
import azkar.FavoriteAzkar
import com.valnozo.lite.R
import com.valnozo.lite.base.BaseActivity

// The azkar of one category, with the categories, favorites and text-settings panels.
class AzkarDetail : BaseActivity() {
    /**
     * Category whose azkar loadAzkar reads; refreshFavorites puts it first in the favorites panel.
     */
    @JvmField
    var catId: Int = 0
    /**
     * Position of the current category in azkarList, used to highlight it and scroll to it in the
     * categories panel.
     */
    @JvmField
    var catIndex: Int = 0
    /**
     * Title shown by loadAzkar; null until onCreate sets it.
     */
    @JvmField
    var catName: String? = null
    /**
     * All categories from the database, replaced in onCreate and searched by refreshFavorites.
     */
    @JvmField
    var azkarList: ArrayList<AzkarCategory> = ArrayList()
    /**
     * Rows of the favorites panel, cleared and refilled in place by refreshFavorites.
     */
    @JvmField
    var favorites: ArrayList<FavoriteAzkar> = ArrayList()
    /**
     * Whether the text-settings panel is open; opening categories or favorites sets it false.
     */
    @JvmField
    var settingsVisible: Boolean = false
    /**
     * True while the categories panel is shown; toggleCategories flips it, and toggleFavorites
     * clears it.
     */
    @JvmField
    var categoriesMode: Boolean = false
    /**
     * True while the favorites panel is shown; toggleFavorites flips it.
     */
    @JvmField
    var favoritesVisible: Boolean = false
    /**
     * Adapter of the azkar list, replaced by each loadAzkar call.
     */
    @JvmField
    var adapter: ZekrDetailAdapter? = null
    /**
     * Read-only access to adapter.
     */
    val listAdapter: ZekrDetailAdapter?
        get() = adapter
    /**
     * Adapter of the categories panel, rebuilt each time that panel opens.
     */
    @JvmField
    var azkarAdapter: AzkarCatsAdapter? = null
    /**
     * Null until the favorites panel first opens, and refreshFavorites only notifies it when set.
     */
    var favoritesAdapter: FavoriteAzkarAdapter? = null
    /**
     * Opened in onCreate, used with !! by the loaders, and closed in onDestroy.
     */
    var db: AzkarDatabase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_azkar_detail)
        // Accent-tints every toolbar and panel icon before any listener is attached.
        for (id in intArrayOf(R.id.menu, R.id.back, R.id.settings, R.id.favorites, R.id.arrowDown, R.id.preZekr, R.id.nextZekr, R.id.fontMinus, R.id.fontPlus, R.id.resetImg)) {
            UiUtils.applyAccentIconTint(this, findViewById<ImageView>(id))
        }
        findViewById<ImageView>(R.id.fontMinus).background = UiUtils.createTintedBorderDrawable(this)
        findViewById<ImageView>(R.id.fontPlus).background = UiUtils.createTintedBorderDrawable(this)
        findViewById<RelativeLayout>(R.id.reset).background = UiUtils.createTintedBorderDrawable(this)
        findViewById<LinearLayout>(R.id.topMenu).background = UiUtils.createPrimaryDrawable(this)
        findViewById<SeekBar>(R.id.lineSpacingSeekbar).thumb = UiUtils.createAccentThumbDrawable(this)
        // Fills the font spinner with the names in fontNamesTafsir.
        UiUtils.setupSpinner(this, resources.getStringArray(R.array.fontNamesTafsir), findViewById(R.id.fontName), findViewById(R.id.fontNameParent))

        // Must come first: getCategories and every later loadAzkar use db with !!.
        db = AzkarDatabase(this)
        azkarList = db!!.getCategories(this)
        // A missing extra defaults to id 0. When no category has the requested id, indexOfFirst
        // gives -1 and coerceAtLeast turns it into 0, so the first category opens. An empty
        // azkarList makes the next line throw IndexOutOfBoundsException.
        catIndex = azkarList.indexOfFirst { it.id == intent.getIntExtra(EXTRA_CAT_ID, 0) }.coerceAtLeast(0)
        catId = azkarList[catIndex].id
        catName = azkarList[catIndex].name

        findViewById<ImageView>(R.id.menu).setOnClickListener(ButtonClickListener(this, 1))
        findViewById<ImageView>(R.id.back).setOnClickListener(ControlClickListener(this, 1))
        findViewById<LinearLayout>(R.id.titleZekr).setOnClickListener(ActionClickListener2(this, 1))
        findViewById<ImageView>(R.id.favorites).setOnClickListener(ActionClickListener(this, 0))
        findViewById<ImageView>(R.id.settings).setOnClickListener(MenuClickListener(this, 0))
        findViewById<ImageView>(R.id.preZekr).setOnClickListener(MultiActionClickListener(0, this))
        findViewById<ImageView>(R.id.nextZekr).setOnClickListener(NextZekrClickListener(0, this))
        // Runs last, once catId and catName are set.
        loadAzkar()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call skips the close if onCreate never opened the database.
        db?.database?.close()
    }

    /**
     * Reads the azkar of catId from the database each time, so a caller switching categories sets
     * catId and catName first.
     */
    fun loadAzkar() {
        findViewById<TextView>(R.id.zekrTitle).text = catName
        adapter = ZekrDetailAdapter(this, db!!.getAzkars(catId), db)
        findViewById<ListView>(R.id.zekrList).adapter = adapter
    }

    /**
     * Closing hides topMenu, testView and the categories list. Opening shows them, hides the
     * settings and favorites panels and clears both flags.
     */
    fun toggleCategories() {
        if (categoriesMode) {
            findViewById<LinearLayout>(R.id.topMenu).visibility = View.GONE
            findViewById<LinearLayout>(R.id.testView).visibility = View.GONE
            findViewById<View>(R.id.zekrCategories).visibility = View.GONE
            categoriesMode = false
        } else {
            findViewById<LinearLayout>(R.id.topMenu).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.testView).visibility = View.VISIBLE
            findViewById<View>(R.id.zekrCategories).visibility = View.VISIBLE
            findViewById<View>(R.id.zekrSettings).visibility = View.GONE
            findViewById<View>(R.id.zekrFavorites).visibility = View.GONE
            categoriesMode = true
            settingsVisible = false
            favoritesVisible = false
            // Each time the panel opens, every category's heart is read again from AppPreferences,
            // so favorites changed elsewhere appear.
            for (category in azkarList) {
                category.heart = AppPreferences.isZekrFavorite(this, category.id.toString())
            }
            // A new adapter is made from catIndex, and setSelection scrolls that row into view.
            azkarAdapter = AzkarCatsAdapter(this, azkarList, catIndex)
            findViewById<ListView>(R.id.categoriesList).adapter = azkarAdapter
            findViewById<ListView>(R.id.categoriesList).setSelection(catIndex)
            findViewById<ListView>(R.id.categoriesList).onItemClickListener = ZekrItemClickListener(this)
        }
    }

    /**
     * Works like toggleCategories for the favorites panel. refreshFavorites runs before the new
     * adapter is made, so it notifies the adapter from an earlier opening (or none), and the new
     * adapter gets the rebuilt list.
     */
    fun toggleFavorites() {
        if (favoritesVisible) {
            findViewById<LinearLayout>(R.id.topMenu).visibility = View.GONE
            findViewById<LinearLayout>(R.id.testView).visibility = View.GONE
            findViewById<View>(R.id.zekrFavorites).visibility = View.GONE
            favoritesVisible = false
        } else {
            findViewById<LinearLayout>(R.id.topMenu).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.testView).visibility = View.VISIBLE
            findViewById<View>(R.id.zekrFavorites).visibility = View.VISIBLE
            findViewById<View>(R.id.zekrSettings).visibility = View.GONE
            findViewById<View>(R.id.zekrCategories).visibility = View.GONE
            favoritesVisible = true
            settingsVisible = false
            categoriesMode = false
            refreshFavorites()
            favoritesAdapter = FavoriteAzkarAdapter(this, favorites)
            findViewById<ListView>(R.id.favoritesList).adapter = favoritesAdapter
            findViewById<ListView>(R.id.favoritesList).onItemClickListener = FavoriteItemClickListener(this)
        }
    }

    /**
     * The current category comes first, with its heart from preferences. It is followed by each
     * stored favorite id that names another known category, in stored order. With current id 3 and
     * stored "5,3,9", where 9 is not in azkarList, the rows are 3 then 5. Unknown ids, including
     * the empty string that splitting an empty value yields, are dropped.
     */
    fun refreshFavorites() {
        favorites.clear()
        favorites.add(FavoriteAzkar(catId, catName ?: "", AppPreferences.isZekrFavorite(this, catId.toString())))
        // The !! throws NullPointerException if no favorites string comes back.
        for (item in AppPreferences.getZekrFavorites(this)!!.split(",")) {
            val category = azkarList.firstOrNull { it.id.toString() == item }
            if (category != null && category.id != catId) {
                favorites.add(FavoriteAzkar(category.id, category.name ?: "", true))
            }
        }
        // The adapter gets the same list object again, and the notify redraws it.
        if (favoritesAdapter != null) {
            favoritesAdapter!!.items = favorites
            favoritesAdapter!!.notifyDataSetChanged()
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
        /**
         * Intent extra key read in onCreate and written by GridItemClickListener.
         */
        const val EXTRA_CAT_ID: String = "catId"
    }
}
