/*
 * Builds the dream-interpretation home screen: a list of dream books, a letter grid and a search
 * box, arranged by languageId, where 1 means the Arabic set with a right-to-left grid and any
 * other value the English set. onCreate styles the toolbar and search field, attaches click
 * listeners, then fills the book list and letter grid. Tapping a letter and submitting a search
 * both go through openDreamList, which starts DreamsList with either a "letter" or a "keyword"
 * extra plus the language to search in. onResume restyles the Arabic and English tab buttons so
 * the highlighted one matches languageId.
 */
package com.valnozo.lite.dreams

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import app.models.AlphabetModel
import app.models.BookModel
import app.settings.AppPreferences
import app.theme.UiUtils
import app.ui.listeners.ActionClickListener
import app.ui.listeners.MenuClickListener
import app.ui.listeners.MiscUtils
import app.ui.listeners.NavigationClickListener
import app.ui.listeners.SecondaryClickListener
import app.ui.listeners.ShortcutClickListener
import com.valnozo.lite.R
import com.valnozo.lite.base.BaseActivity
import dreams.ui.AlphabetsAdapter
import dreams.ui.BooksAdapter
import top.defaults.drawabletoolbox.DrawableBuilder

/**
 * Entry screen for dream interpretation: book list, alphabet grid and keyword search, in Arabic
 * (languageId == 1) or English.
 */
class DreamsHome : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * type 1 sends the query as a letter and any other type as a keyword; the callers here
         * pass 1 for grid taps and 2 for searches.
         */
        fun openDreamList(activity: DreamsHome, query: String, type: Int) {
            val intent = Intent(activity, DreamsList::class.java)
            if (type == 1) {
                intent.putExtra("letter", query)
            } else {
                intent.putExtra("keyword", query)
            }
            // The vowel test below is case-sensitive because ignoreCase is false: "snake" contains
            // "a" and is sent as language 2, while "SKY" has no lowercase vowel and keeps
            // activity.languageId. Arabic letters never match, and in the English grid only the
            // vowel letters such as "e" take the override while "b" does not.
            intent.putExtra("selectedLanguage", activity.languageId)
            // A query matching a Latin vowel is handled as English
            val matchesLatinVowel = query.contains("a", false) ||
                query.contains("e", false) ||
                query.contains("i", false) ||
                query.contains("o", false) ||
                query.contains("u", false)
            // Overrides the language already set from activity.languageId, so such a query is
            // searched as English even from the Arabic screen.
            if (matchesLatinVowel) {
                intent.putExtra("selectedLanguage", 2)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * 1 selects the Arabic letters, the first six books, a right-to-left grid and Arabic tab
     * styling; any other value selects the English ones.
     */
    @JvmField
    var languageId = 1
    /**
     * Both lists are cleared at the start of their setup methods, so calling those again replaces
     * entries instead of duplicating them.
     */
    var dreamBooks: ArrayList<BookModel> = ArrayList()
    var letters: ArrayList<AlphabetModel> = ArrayList()
    var bookAdapter: BooksAdapter? = null
    var alphabetAdapter: AlphabetsAdapter? = null

    /**
     * Fills letters with 28 Arabic entries when languageId is 1, otherwise with the 26 Latin
     * letters a to z, then binds them to the alphabets grid.
     */
    fun setupAlphabetGrid() {
        letters.clear()
        if (languageId == 1) {
            MiscUtils.addEntry("\u0627", letters)
            MiscUtils.addEntry("\u0628", letters)
            MiscUtils.addEntry("\u062a", letters)
            MiscUtils.addEntry("\u062b", letters)
            MiscUtils.addEntry("\u062c", letters)
            MiscUtils.addEntry("\u062d", letters)
            MiscUtils.addEntry("\u062e", letters)
            MiscUtils.addEntry("\u062f", letters)
            MiscUtils.addEntry("\u0630", letters)
            MiscUtils.addEntry("\u0631", letters)
            MiscUtils.addEntry("\u0632", letters)
            MiscUtils.addEntry("\u0633", letters)
            MiscUtils.addEntry("\u0634", letters)
            MiscUtils.addEntry("\u0635", letters)
            MiscUtils.addEntry("\u0636", letters)
            MiscUtils.addEntry("\u0637", letters)
            MiscUtils.addEntry("\u0638", letters)
            MiscUtils.addEntry("\u0639", letters)
            MiscUtils.addEntry("\u063a", letters)
            MiscUtils.addEntry("\u0641", letters)
            MiscUtils.addEntry("\u0642", letters)
            MiscUtils.addEntry("\u0643", letters)
            MiscUtils.addEntry("\u0644", letters)
            MiscUtils.addEntry("\u0645", letters)
            MiscUtils.addEntry("\u0646", letters)
            MiscUtils.addEntry("\u0647", letters)
            MiscUtils.addEntry("\u0648", letters)
            MiscUtils.addEntry("\u064a", letters)
        } else {
            MiscUtils.addEntry("a", letters)
            MiscUtils.addEntry("b", letters)
            MiscUtils.addEntry("c", letters)
            MiscUtils.addEntry("d", letters)
            MiscUtils.addEntry("e", letters)
            MiscUtils.addEntry("f", letters)
            MiscUtils.addEntry("g", letters)
            MiscUtils.addEntry("h", letters)
            MiscUtils.addEntry("i", letters)
            MiscUtils.addEntry("j", letters)
            MiscUtils.addEntry("k", letters)
            MiscUtils.addEntry("l", letters)
            MiscUtils.addEntry("m", letters)
            MiscUtils.addEntry("n", letters)
            MiscUtils.addEntry("o", letters)
            MiscUtils.addEntry("p", letters)
            MiscUtils.addEntry("q", letters)
            MiscUtils.addEntry("r", letters)
            MiscUtils.addEntry("s", letters)
            MiscUtils.addEntry("t", letters)
            MiscUtils.addEntry("u", letters)
            MiscUtils.addEntry("v", letters)
            MiscUtils.addEntry("w", letters)
            MiscUtils.addEntry("x", letters)
            MiscUtils.addEntry("y", letters)
            MiscUtils.addEntry("z", letters)
        }
        alphabetAdapter = AlphabetsAdapter(this, letters)
        // The Arabic grid flows right to left, so its first entry sits at the right edge.
        if (languageId == 1) {
            findViewById<GridView>(R.id.alphabets).layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            findViewById<GridView>(R.id.alphabets).layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
        // Column width is 80 dp converted to pixels: at 480 dpi, 480 / 160 * 80 = 240 px.
        findViewById<GridView>(R.id.alphabets).columnWidth =
            (resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT * 80.toFloat()).toInt()
        findViewById<GridView>(R.id.alphabets).adapter = alphabetAdapter
        findViewById<GridView>(R.id.alphabets).onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The tapped position indexes letters directly, which lines up because the adapter
                // was built from this same list.
                openDreamList(this@DreamsHome, letters[position].name, 1)
            }
        }
    }

    /**
     * Builds the book list from the dreamBooks string array: the first six names (indexes 0 to 5)
     * are taken for languageId 1, the rest otherwise. Each book's enabled flag comes from the
     * "prayerTimes" preference "dream_book_<id>" and is true when unset.
     */
    fun setupDreamBooks() {
        dreamBooks.clear()
        val bookNames = resources.getStringArray(R.array.dreamBooks)
        var i = 0
        if (languageId == 1) {
            for (name in bookNames) {
                // i counts every name, skipped or not, so bookId is always array index + 1 in both
                // branches; e.g. the seventh name (index 6) becomes book 7 and reads
                // "dream_book_7".
                if (i <= 5) {
                    val bookId = i + 1
                    dreamBooks.add(
                        BookModel(
                            bookId,
                            name,
                            getSharedPreferences(
                                "prayerTimes",
                                MODE_PRIVATE
                            ).getBoolean("dream_book_$bookId", true)
                        )
                    )
                }
                i += 1
            }
        } else {
            for (name in bookNames) {
                if (i >= 6) {
                    val bookId = i + 1
                    dreamBooks.add(
                        BookModel(
                            bookId,
                            name,
                            getSharedPreferences(
                                "prayerTimes",
                                MODE_PRIVATE
                            ).getBoolean("dream_book_$bookId", true)
                        )
                    )
                }
                i += 1
            }
        }
        bookAdapter = BooksAdapter(this, dreamBooks)
        findViewById<ListView>(R.id.listView).adapter = bookAdapter
        // In landscape the list is capped at a third of the display height, e.g. 1080 px gives 360
        // px; in portrait the layout's own height is kept.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val height = displayMetrics.heightPixels
            // The cast requires listView's parent to be a LinearLayout; any other parent type
            // would throw ClassCastException here.
            val params = findViewById<ListView>(R.id.listView)
                .layoutParams as LinearLayout.LayoutParams
            params.height = height / 3
            findViewById<ListView>(R.id.listView).layoutParams = params
        }
    }

    /**
     * Marks the Arabic tab as selected: Arabic gets a filled background with buttonTextColor text
     * and English a border with accent text. When the selected app language is not right-to-left
     * the Arabic button takes the left-side shapes, otherwise the right-side ones.
     */
    fun applyArabicTabStyle() {
        if (!UiUtils.isRtlLanguageSelected(this)) {
            findViewById<Button>(R.id.arabic).background = UiUtils.createAccentLeftFill(this)
            findViewById<Button>(R.id.english).background = UiUtils.createAccentRightBorder(this)
        } else {
            findViewById<Button>(R.id.arabic).background = UiUtils.createAccentRightFill(this)
            findViewById<Button>(R.id.english).background = UiUtils.createAccentLeftBorder(this)
        }
        findViewById<Button>(R.id.arabic).setTextColor(
            UiUtils.resolveThemeColor(this, R.attr.buttonTextColor)
        )
        findViewById<Button>(R.id.english).setTextColor(
            UiUtils.resolveThemeColor(this, R.attr.colorAccent)
        )
    }

    /**
     * Mirror of applyArabicTabStyle with the roles swapped: English is filled with buttonTextColor
     * text and Arabic bordered with accent text, the left or right shapes again chosen by
     * isRtlLanguageSelected.
     */
    fun applyEnglishTabStyle() {
        if (!UiUtils.isRtlLanguageSelected(this)) {
            findViewById<Button>(R.id.arabic).background = UiUtils.createAccentLeftBorder(this)
            findViewById<Button>(R.id.english).background = UiUtils.createAccentRightFill(this)
        } else {
            findViewById<Button>(R.id.arabic).background = UiUtils.createAccentRightBorder(this)
            findViewById<Button>(R.id.english).background = UiUtils.createAccentLeftFill(this)
        }
        findViewById<Button>(R.id.arabic).setTextColor(
            UiUtils.resolveThemeColor(this, R.attr.colorAccent)
        )
        findViewById<Button>(R.id.english).setTextColor(
            UiUtils.resolveThemeColor(this, R.attr.buttonTextColor)
        )
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentLayout(R.layout.activity_dreams_home)
        (findViewById<ImageView>(R.id.menu)).also {
            UiUtils.applyAccentIconTint(
                this,
                it
            )
        }
        (findViewById<ImageView>(R.id.back)).also { UiUtils.applyAccentIconTint(this, it) }
        (findViewById<ImageView>(R.id.toggleBrowsePanel)).also { UiUtils.applyIconTint(this, it) }
        // The search box gets a rectangle with 3 dp corners, a transparent fill and a 1 dp stroke
        // in colorPrimaryDark; toInt truncates the dpToPx results to whole pixels.
        findViewById<EditText>(R.id.searchText).background =
            DrawableBuilder().run {
                rectangle()
                cornerRadius(
                    (UiUtils.dpToPx(
                        3.0f,
                        this@DreamsHome
                    )).toInt()
                )
                solidColor(android.R.color.transparent)
                strokeWidth((UiUtils.dpToPx(
                    1.0f,
                    this@DreamsHome
                )).toInt())
                strokeColor(UiUtils.resolveThemeColor(
                    this@DreamsHome,
                    R.attr.colorPrimaryDark
                ))
                build()
            }
        // In night mode, or when the selected theme is 19, the search text switches to the accent
        // color; otherwise the layout's text color stays.
        if (AppPreferences.isNightMode(this) ||
            AppPreferences.getSelectedTheme(this) == 19
        ) {
            findViewById<EditText>(R.id.searchText).setTextColor(
                UiUtils.resolveThemeColor(this, R.attr.colorAccent)
            )
        }
        findViewById<ImageView>(R.id.menu).setOnClickListener(MenuClickListener(this, 3))
        findViewById<ImageView>(R.id.back).setOnClickListener(SecondaryClickListener(this, 4))
        findViewById<Button>(R.id.arabic).setOnClickListener(ActionClickListener(this, 4))
        findViewById<Button>(R.id.english).setOnClickListener(NavigationClickListener(this, 2))
        findViewById<ImageView>(R.id.toggleBrowsePanel).setOnClickListener(ShortcutClickListener(this, 2))
        // Both setup methods read languageId as it stands here and are not rerun by onResume,
        // which only restyles the tabs.
        setupDreamBooks()
        setupAlphabetGrid()
        findViewById<EditText>(R.id.searchText).setOnEditorActionListener(
            object : TextView.OnEditorActionListener {
                override fun onEditorAction(
                    v: TextView,
                    actionId: Int,
                    keyEvent: KeyEvent?
                ): Boolean {
                    // Returning false for other IME actions or an empty box leaves the key to
                    // default handling; true is returned only once a search has been started.
                    if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                        return false
                    }
                    if (findViewById<EditText>(R.id.searchText).text.toString().isEmpty()) {
                        return false
                    }
                    // The keyboard is hidden from whichever view holds focus; with no focused view
                    // the search still runs without hiding it.
                    val currentFocus = currentFocus
                    if (currentFocus != null) {
                        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(currentFocus.windowToken, 0)
                    }
                    // The text is passed as typed, spaces included; because the check above is
                    // isEmpty rather than isBlank, a query of only spaces still starts a search.
                    openDreamList(
                        this@DreamsHome,
                        findViewById<EditText>(R.id.searchText).text.toString(),
                        2
                    )
                    return true
                }
            }
        )
    }

    /**
     * The tab style is reapplied on every resume so it matches languageId after returning to this
     * screen.
     */
    public override fun onResume() {
        super.onResume()
        // Any languageId other than 1 highlights the English tab.
        if (languageId == 1) {
            applyArabicTabStyle()
        } else {
            applyEnglishTabStyle()
        }
    }
}
