/*
 * Shows one surah of the Quran as a single styled text block, reading surah names and ayah rows
 * from a local SQLite database through SurahRepository and settings from the "prayerTimes" shared
 * preferences. onCreate builds the surah list in the chosen language, restores the last surah
 * number and calls loadAyahs. loadAyahs queries the ayahs, optionally strips diacritics in a task,
 * and then hands them to a callback that joins text and ayah numbers and fills the header,
 * bismillah and main text. Tajweed text is parsed as HTML in LoadTextTask, and applyTextStyle then
 * styles the result. Three overlay panels (surahs, favorites, settings) share the topMenu and
 * testView containers, and the open flags keep them apart; onDestroy closes the database and saves
 * the surah number and scroll offset.
 */
package com.valnozo.lite.Quran

import adapters.FavoritesAdapter
import adapters.QuranAdapter
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import app.azkar.adapter.HtmlCompat
import app.azkar.adapter.JustifyHelper
import app.config.AppConfig
import app.database.SurahRepository
import app.quran.ui.BookmarkScrollRunnable
import app.quran.ui.SetTextRunnable
import app.settings.AppPreferences
import app.theme.DebugLog
import app.theme.ResultCallback
import app.theme.UiUtils
import app.ui.listeners.ActionClickListener
import app.ui.listeners.CancelMenuWebsiteFontMinusListener
import app.ui.listeners.DeleteBackEmailFontResetAudioListener
import app.ui.listeners.ListItemClickListener
import app.ui.listeners.MenuClickListener
import app.ui.listeners.NavigationClickListener
import app.ui.listeners.ResultListClickListener
import app.ui.listeners.SecondaryClickListener
import app.ui.listeners.ShortcutClickListener
import com.valnozo.lite.R
import com.valnozo.lite.base.BaseActivity
import app.locale.LocaleContextWrapper
import models.Ayah
import models.Bookmark
import models.Surah
import java.util.Locale

class QuranHome : BaseActivity() {
    /**
     * Open flags for the three overlay panels. Each toggle method here sets the flag of the panel
     * it opens and clears the other two, so after either toggle at most one flag is true.
     */
    @JvmField
    var settingsOpen = false
    @JvmField
    var favoritesOpen = false
    @JvmField
    var surahsOpen = false
    /**
     * Rebuilt each time the surahs panel opens, over surahs and the current surahNo.
     */
    @JvmField
    var surahsAdapter: QuranAdapter? = null
    /**
     * Holds one entry per surah row in the selected language and is filled in onCreate. Position
     * surahNo - 1 is read as the current surah.
     */
    @JvmField
    var surahs: ArrayList<Surah> = ArrayList<Surah>()
    /**
     * Replaced by the list handed to the load callback on every loadAyahs; it is never appended
     * to.
     */
    var ayahs: ArrayList<Ayah> = ArrayList<Ayah>()
    /**
     * Stays null until the favorites panel is first opened, which is why refreshFavorites checks
     * it.
     */
    var favoritesAdapter: FavoritesAdapter? = null
    @JvmField
    var bookmarks: ArrayList<Bookmark> = ArrayList<Bookmark>()
    @JvmField
    var surahNo: Int = 0
    /**
     * Set from the size of the ayah list in the load callback and shown in the header.
     */
    var ayahCount: Int = 0
    @JvmField
    var database: SurahRepository? = null
    @JvmField
    var surahName: String = ""

    /**
     * Styles the views, wires the click listeners, builds the surah list and loads the saved
     * surah. The order matters: database must exist before the surah query, and surahNo and
     * surahName must be set before loadAyahs, because its callback reads both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_quran_home)
        UiUtils.applyAccentIconTint(this, findViewById(R.id.menu))
        UiUtils.applyAccentIconTint(this, findViewById(R.id.back))
        UiUtils.applyAccentIconTint(this, findViewById(R.id.settings))
        UiUtils.applyAccentIconTint(this, findViewById(R.id.favorites))
        UiUtils.applyAccentIconTint(this, findViewById(R.id.arrowDown))
        UiUtils.applyAccentIconTint(this, findViewById(R.id.preSurah))
        UiUtils.applyAccentIconTint(this, findViewById(R.id.nextSurah))
        UiUtils.applyAccentIconTint(this, findViewById(R.id.fontMinus))
        UiUtils.applyAccentIconTint(this, findViewById(R.id.fontPlus))
        UiUtils.applyAccentIconTint(this, findViewById(R.id.resetImg))
        // The font size buttons and the reset button get a tinted border background built in code.
        findViewById<ImageView>(R.id.fontMinus).setBackground(UiUtils.createTintedBorderDrawable(this))
        findViewById<ImageView>(R.id.fontPlus).setBackground(UiUtils.createTintedBorderDrawable(this))
        findViewById<RelativeLayout>(R.id.reset).setBackground(UiUtils.createTintedBorderDrawable(this))
        findViewById<LinearLayout>(R.id.topMenu).setBackground(
            UiUtils.createPrimaryDrawable(
                this
            )
        )
        findViewById<SeekBar>(R.id.lineSpacingSeekbar).setThumb(
            UiUtils.createAccentThumbDrawable(
                this
            )
        )
        // Both spinners are filled from string arrays. The font spinner's selection listener is
        // attached separately by setupFontSpinner.
        UiUtils.setupSpinner(
            this,
            getResources().getStringArray(R.array.fontNames),
            findViewById<Spinner>(R.id.fontName),
            findViewById<RelativeLayout>(R.id.fontNameParent)
        )
        UiUtils.setupSpinner(
            this,
            getResources().getStringArray(R.array.quranTypes),
            findViewById<Spinner>(R.id.quranType),
            findViewById<RelativeLayout>(R.id.quranTypeParent)
        )


        this.database = SurahRepository(this)

        // Each listener receives this activity and a number; the behaviour for that number lives
        // in the listener class.
        findViewById<ImageView>(R.id.menu).setOnClickListener(CancelMenuWebsiteFontMinusListener(this, 1))

        findViewById<ImageView>(R.id.back).setOnClickListener(DeleteBackEmailFontResetAudioListener(this, 1))
        findViewById<LinearLayout>(R.id.titleSurah)
            .setOnClickListener(MenuClickListener(this, 1))

        findViewById<ImageView>(R.id.favorites).setOnClickListener(
            SecondaryClickListener(
                this,
                2
            )
        )


        findViewById<ImageView>(R.id.settings).setOnClickListener(ActionClickListener(this, 2))

        findViewById<ImageView>(R.id.preSurah).setOnClickListener(
            NavigationClickListener(
                this,
                1
            )
        )
        findViewById<ImageView>(R.id.nextSurah).setOnClickListener(
            ShortcutClickListener(
                this,
                1
            )
        )
        this.surahs.clear()
        val repository = this.database!!
        // The language defaults to "en". A code that is not in AppConfig.iso639LanguageCodes also
        // falls back to "en", so the query filters only by a listed code or by "en".
        val prefs = this.getSharedPreferences("prayerTimes", MODE_PRIVATE)
        val requestedLang: String = prefs.getString("selectedLanguage", "en")!!
        val surahList = ArrayList<Surah>()

        var validLang: String = requestedLang
        if (!AppConfig.iso639LanguageCodes.contains(requestedLang)) {
            validLang = "en"
        }


        // Columns are read by position: 0 holds the surah number and 2 its name. Each surah's
        // heart flag comes from the stored favorites, keyed by the number as a string.
        val cursor = repository.db!!.rawQuery("SELECT * FROM surah WHERE lang = '" + validLang + "'", null)
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop below
        // runs zero times.
        cursor.moveToFirst()

        while (!cursor.isAfterLast()) {
            val no = cursor.getInt(0)
            val name: String = cursor.getString(2)
            val favorite: Boolean = AppPreferences.isQuranFavoriteSurah(
                this,
                cursor.getInt(0).toString()
            )
            surahList.add(Surah(no, name, favorite))

            cursor.moveToNext()
        }
        cursor.close()
        this.surahs = surahList

        // Restores the last shown surah, defaulting to "1" when nothing was saved.
        surahNo = this.getSharedPreferences("prayerTimes", MODE_PRIVATE)
            .getString("bookmark_surah_no", "1")!!.toInt()

        // Values below 1 are raised to 1 so the index surahNo - 1 is never negative. For example,
        // a stored "0" shows the surah at index 0, while surah 2 reads index 1.
        if (surahNo < 1) surahNo = 1

        surahName = surahs.get(surahNo - 1).name

        loadAyahs()
    }

    /**
     * Closes the database only when both the repository and its handle exist. It then saves the
     * surah number and the main ScrollView's vertical offset as strings; onCreate reads
     * bookmark_surah_no back on the next launch.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (this.database != null && this.database!!.db != null) {
            this.database!!.db!!.close()
        }

        this.getSharedPreferences("prayerTimes", MODE_PRIVATE).edit().putString(
            "bookmark_surah_no",
            surahNo.toString()
        ).apply()

        this.getSharedPreferences("prayerTimes", MODE_PRIVATE).edit().putString(
            "bookmark_surah_scrolly",
            findViewById<ScrollView>(R.id.main).getScrollY().toString()
        ).apply()
    }

    /**
     * Applies size, typeface, weight and line spacing from preferences to the quran TextView.
     * LoadTextTask calls it after setting the text, so the style lands on the new content.
     */
    fun applyTextStyle() {
        findViewById<TextView>(R.id.quran).setTextSize(
            AppPreferences.getQuranFontSize(this).toFloat()
        )


        // An empty stored font name is treated as "0", which selects the platform default
        // typeface.
        var fontName: String = AppPreferences.getQuranFontName(this)

        if (fontName.isEmpty()) {
            fontName = "0"
        }

        var quranFont: Typeface? = null

        // Any failure here falls back to fontFiles entry 11, and to Typeface.DEFAULT if that also
        // fails. Failures include a non-numeric name, an index outside fontFiles and a missing
        // asset.
        try {
            if (fontName.toInt() == 0) {
                quranFont = Typeface.DEFAULT
            } else {
                quranFont = Typeface.createFromAsset(
                    getResources().getAssets(), AppConfig.fontFiles.get(fontName.toInt())
                )
            }
        } catch (ex: Exception) {
            DebugLog.log("error: " + ex.message)

            try {
                quranFont = Typeface.createFromAsset(
                    getResources().getAssets(), AppConfig.fontFiles.get(11)
                )
            } catch (ex2: Exception) {
                DebugLog.log("error: " + ex2.message)
                quranFont = Typeface.DEFAULT
            }
        }

        findViewById<TextView>(R.id.quran).setTypeface(quranFont)

        // Bold defaults to on. For the Hafs reading, the separate HafsB.ttf asset replaces the
        // typeface chosen above. For other readings, bold is layered on the current typeface,
        // which is why getTypeface is read only after setTypeface.
        if (AppPreferences.getPrefs(this)
                .getBoolean("quran_font_bold", true)
        ) {
            if (AppConfig.fontNames.get(
                    AppPreferences.getQuranName(this).toInt()
                ) == "Hafs"
            ) {
                var hafsFont: Typeface? = null

                try {
                    hafsFont = Typeface.createFromAsset(
                        getResources().getAssets(), "fonts/HafsB.ttf"
                    )
                } catch (ex: Exception) {
                    DebugLog.log("error: " + ex.message)

                    hafsFont = Typeface.DEFAULT
                }

                findViewById<TextView>(R.id.quran).setTypeface(hafsFont)
            } else {
                findViewById<TextView>(R.id.quran).setTypeface(
                    findViewById<TextView>(R.id.quran).getTypeface(),
                    Typeface.BOLD
                )
            }
        } else {
            // With bold off, the current typeface is kept and set to the normal style.
            findViewById<TextView>(R.id.quran).setTypeface(
                findViewById<TextView>(R.id.quran).getTypeface(),
                Typeface.NORMAL
            )
        }

        // Line spacing is stored as a string with a default of "10". Worked example: "10" gives
        // 0.5 + 10 / 20 = 1.0, then 1.0 * 0.8 = 0.8; "20" gives 1.5 and then 1.2.
        val storedSpacing = AppPreferences.getPrefs(this)
            .getString("line_spacing_2", "10")

        val spacing = 0.5f + storedSpacing!!.toFloat() / 20.0f




        val lineSpacing = spacing * 0.8f

        // The same value serves as both the extra spacing in pixels and the multiplier, so 0.8
        // sets lines to 80% of normal height plus 0.8 px.
        findViewById<TextView>(R.id.quran).setLineSpacing(lineSpacing, lineSpacing)
    }

    /**
     * Opening shows the shared containers and the favorites panel, hides the other two panels and
     * clears their flags, then rebuilds the bookmark list and a fresh adapter every time. Closing
     * hides only the containers and this panel.
     */
    fun toggleFavorites() {
        if (this.favoritesOpen) {
            findViewById<LinearLayout>(R.id.topMenu).setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.testView).setVisibility(View.GONE)
            findViewById<View>(R.id.quranFavorites).setVisibility(View.GONE)

            this.favoritesOpen = false
        } else {
            findViewById<LinearLayout>(R.id.topMenu).setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.testView).setVisibility(View.VISIBLE)

            findViewById<View>(R.id.quranFavorites).setVisibility(View.VISIBLE)
            findViewById<View>(R.id.quranSurahs).setVisibility(View.GONE)
            findViewById<View>(R.id.quranSettings).setVisibility(View.GONE)

            this.favoritesOpen = true
            this.settingsOpen = false
            this.surahsOpen = false

            loadBookmarks()

            this.favoritesAdapter = FavoritesAdapter(this, bookmarks)

            findViewById<ListView>(R.id.favoritesList).setAdapter(this.favoritesAdapter)

            findViewById<ListView>(R.id.favoritesList).setOnItemClickListener(
                ResultListClickListener(this, 1)
            )
        }
    }

    /**
     * Works like toggleFavorites, but for the surahs panel.
     */
    fun toggleSurahs() {
        if (this.surahsOpen) {
            findViewById<LinearLayout>(R.id.topMenu).setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.testView).setVisibility(View.GONE)
            findViewById<View>(R.id.quranSurahs).setVisibility(View.GONE)

            this.surahsOpen = false
        } else {
            findViewById<LinearLayout>(R.id.topMenu).setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.testView).setVisibility(View.VISIBLE)

            findViewById<View>(R.id.quranSurahs).setVisibility(View.VISIBLE)
            findViewById<View>(R.id.quranSettings).setVisibility(View.GONE)
            findViewById<View>(R.id.quranFavorites).setVisibility(View.GONE)

            this.surahsOpen = true
            this.settingsOpen = false
            this.favoritesOpen = false

            // Hearts are re-read from preferences on every open, so favorites changed elsewhere
            // appear in the list.
            for (surah in surahs) surah.heart = AppPreferences.isQuranFavoriteSurah(this, surah.number.toString())
            this.surahsAdapter = QuranAdapter(this, this.surahs, surahNo)

            findViewById<ListView>(R.id.surahsList).setAdapter(this.surahsAdapter)

            // Scrolls the list so the current surah, at 0-based position surahNo - 1, is in view.
            findViewById<ListView>(R.id.surahsList).setSelection(surahNo - 1)

            findViewById<ListView>(R.id.surahsList).setOnItemClickListener(
                ListItemClickListener(this, 1)
            )
        }
    }

    /**
     * Reloads bookmarks and then, only if the favorites adapter has already been built, hands it
     * the list and redraws. Before the panel's first open it only refills the list.
     */
    fun refreshFavorites() {
        this.loadBookmarks()

        if (favoritesAdapter != null) {
            this.favoritesAdapter!!.bookmarks = this.bookmarks
            this.favoritesAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * The current surah always comes first, even when it is not a favorite. Each surah number in
     * the comma-separated favorites string then follows in stored order, skipping empty pieces and
     * the current surah so that it appears only once. Example: favorites "2,18," with surahNo 18
     * gives 18, then 2.
     */
    fun loadBookmarks() {
        this.bookmarks.clear()

        val repository = this.database!!
        // Names are looked up in the selected language. The !! below throws if the repository
        // returns no surah.
        val surah = repository.getSurah(surahNo, AppPreferences.getSelectedLanguage(this))

        val firstSurah: String = surah!!.name
        val firstFav: Boolean = AppPreferences.isQuranFavoriteSurah(this, surahNo.toString())
        this.bookmarks.add(Bookmark(surahNo, firstSurah, firstFav))

        val favorites = AppPreferences.getQuranFavoriteSurahs(this)
        val array = favorites!!.split(",").toTypedArray()
        for (item in array) {
            if (item.isNotEmpty() && item != surahNo.toString()) {
                val otherSurah =
                    this.database!!.getSurah(item.toInt(), AppPreferences.getSelectedLanguage(this))
                val no: Int = item.toInt()
                val name: String = otherSurah!!.name
                val favorite: Boolean = AppPreferences.isQuranFavoriteSurah(this, item)
                bookmarks.add(Bookmark(no, name, favorite))
            }
        }
    }

    /**
     * Detaches any previous listener before attaching a new one, so repeated calls leave exactly
     * one listener.
     */
    fun setupFontSpinner() {
        findViewById<Spinner>(R.id.fontName).setOnItemSelectedListener(null)

        findViewById<Spinner>(R.id.fontName).setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, j: Long) {
                UiUtils.fixRotationForLollipop(view)

                // Skips the reload when the picked position already matches the stored one, as
                // happens when setSelection below restores the stored value.
                if (AppPreferences.getQuranFontName(this@QuranHome) == i.toString()) return

                // A new choice is saved as the position string and the surah is reloaded, because
                // the ayah number formatting in the load callback depends on this value.
                AppPreferences.setQuranFontName(this@QuranHome, i.toString())

                loadAyahs()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        })

        // Restores the saved position, defaulting to 3 when no font name was saved.
        findViewById<Spinner>(R.id.fontName).setSelection(
            this.getSharedPreferences(
                "prayerTimes",
                MODE_PRIVATE
            ).getString(
                "quran_font_name", "3"
            )!!.toInt()
        )
    }

    /**
     * Reapplies the stored locale, then picks the border drawable and padding from the orientation
     * and whether the device is a tablet. Portrait uses 40 dp on phones and 50 dp on tablets on
     * all sides. Landscape uses 50 by 30 dp on phones and 70 by 50 dp on tablets, horizontal by
     * vertical.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val prefs = this.getSharedPreferences("prayerTimes", MODE_PRIVATE)
        val selectedLanguage = prefs.getString("selectedLanguage", "en")

        LocaleContextWrapper.applyLocale(this, selectedLanguage!!)

        val main = findViewById<ScrollView>(R.id.main)

        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (!UiUtils.isTablet(this)) {
                (main).setBackgroundResource(R.drawable.quranborder)

                (main).setPadding(
                    UiUtils.dpToPx(40.0f, this)
                        .toInt(),
                    UiUtils.dpToPx(40.0f, this)
                        .toInt(),
                    UiUtils.dpToPx(40.0f, this)
                        .toInt(),
                    UiUtils.dpToPx(40.0f, this)
                        .toInt()
                )
            } else {
                (main).setBackgroundResource(R.drawable.quranborder)

                (main).setPadding(
                    UiUtils.dpToPx(50.0f, this)
                        .toInt(),
                    UiUtils.dpToPx(50.0f, this)
                        .toInt(),
                    UiUtils.dpToPx(50.0f, this)
                        .toInt(),
                    UiUtils.dpToPx(50.0f, this)
                        .toInt()
                )
            }
        } else {
            if (!UiUtils.isTablet(this)) {
                (main).setBackgroundResource(R.drawable.quranborderland)

                (main).setPadding(
                    UiUtils.dpToPx(50.0f, this)
                        .toInt(),
                    UiUtils.dpToPx(30.0f, this)
                        .toInt(),
                    UiUtils.dpToPx(50.0f, this)
                        .toInt(),
                    UiUtils.dpToPx(30.0f, this)
                        .toInt()
                )
            } else {
                (main).setBackgroundResource(R.drawable.quranborderland)

                (main).setPadding(
                    UiUtils.dpToPx(70.0f, this)
                        .toInt(),
                    UiUtils.dpToPx(50.0f, this)
                        .toInt(),
                    UiUtils.dpToPx(70.0f, this)
                        .toInt(),
                    UiUtils.dpToPx(50.0f, this)
                        .toInt()
                )
            }
        }

        initAds()
    }

    /**
     * Reads every ayah of surahNo for the chosen reading and passes the list to the callback,
     * either directly or after diacritics are stripped in a task.
     */
    fun loadAyahs() {
        // fontName here is the reading name picked by the stored reading index, not the typeface
        // setting. Its lowercase form selects rows through the name column.
        val fontName: String = AppConfig.fontNames.get(AppPreferences.getQuranName(this).toInt())
        var diacritics: Boolean = AppPreferences.getPrefs(this).getBoolean(
            "quran_font_diacritics",
            true
        )

        // The Tajweed reading always keeps its diacritics
        if ("Tajweed" == fontName) {
            diacritics = true
        }

        val repository = this.database!!

        DebugLog.log("reading: " + fontName)
        DebugLog.log("diacritics: " + diacritics)


        val callback: ResultCallback =
            object : ResultCallback {
                override fun done(list: ArrayList<Ayah>) {
                    // With diacritics off, this runs after StripDiacriticsTask, possibly after the
                    // activity has been destroyed, so it returns before touching any views.
                    if (isDestroyed) return
                    this@QuranHome.ayahs = list
                    val textBuilder = StringBuilder()
                    // Each ayah's text is followed by its number. For example, ayah 12 becomes
                    // "12" when Western digits are chosen. With Arabic digits it becomes the
                    // Arabic-Indic form of "12", reversed into reversedArabicDigits.
                    for (i in ayahs.indices) {
                        textBuilder.append(ayahs.get(i).text)

                        val canonical = String.format("%d", ayahs.get(i).number)
                        val arabicDigits = canonical
                            .replace("0", "\u0660")
                            .replace("1", "\u0661")
                            .replace("2", "\u0662")
                            .replace("3", "\u0663")
                            .replace("4", "\u0664")
                            .replace("5", "\u0665")
                            .replace("6", "\u0666")
                            .replace("7", "\u0667")
                            .replace("8", "\u0668")
                            .replace("9", "\u0669")
                        val reversedArabicDigits = StringBuffer(arabicDigits)
                        reversedArabicDigits.reverse()

                        var ayahNo: String = ayahs.get(i).number.toString()

                        // ayahNo is converted to Western digits only when Arabic digits
                        // are turned off. It is used only in the non-Arabic-digit branches.
                        if (!AppPreferences.isQuranFontArabicNumbers(this@QuranHome)) {
                            ayahNo = UiUtils.toWesternDigits(ayahNo)
                        }

                        // Ayah numbers are wrapped in the ornate parentheses U+FD3F / U+FD3E
                        if ((AppPreferences.getQuranFontName(this@QuranHome) != "0") && (AppPreferences.getQuranFontName(
                                this@QuranHome
                            ) != "10") && (AppPreferences.getQuranFontName(this@QuranHome) != "11")
                        ) {
                            // For font positions other than 0, 10 and 11, Western digits get the
                            // ornate brackets while Arabic digits are added bare between spaces.
                            if (!AppPreferences.isQuranFontArabicNumbers(this@QuranHome)) {
                                textBuilder.append(
                                    " " + String(Character.toChars(64831)) + ayahNo + String(
                                        Character.toChars(64830)
                                    ) + " "
                                )
                            } else {
                                textBuilder.append(" " + reversedArabicDigits + " ")
                            }
                        } else {
                            // For font positions 0, 10 and 11, Western digits are bracketed as
                            // well. Arabic digits stay bare only for the Hafs reading and are
                            // bracketed for every other reading.
                            if (!AppPreferences.isQuranFontArabicNumbers(this@QuranHome)) {
                                textBuilder.append(
                                    " " + String(Character.toChars(64831)) + ayahNo + String(
                                        Character.toChars(64830)
                                    ) + " "
                                )
                            } else {
                                if (fontName == "Hafs") {
                                    textBuilder.append(" " + reversedArabicDigits + " ")
                                } else {
                                    textBuilder.append(
                                        " " + String(Character.toChars(64831)) + reversedArabicDigits.toString() + String(
                                            Character.toChars(64830)
                                        ) + " "
                                    )
                                }
                            }
                        }
                    }

                    // Header example: surah 2 with 286 ayahs shows its number, a hyphen and the
                    // name with line breaks removed, then "(286)". Both numbers pass through
                    // localizeDigits.
                    ayahCount = ayahs.size

                    (findViewById<TextView>(R.id.surahName)).setText(
                        UiUtils.localizeDigits(
                            this@QuranHome,
                            surahNo.toString()
                        ) + "-" + surahName.replace("\n", "")
                    )
                    ((findViewById<TextView>(R.id.ayahCount))).setText(
                        "("
                                + UiUtils.localizeDigits(
                            this@QuranHome,
                            ayahCount.toString()
                        )
                                + ")"
                    )


                    // Surah 1 holds the bismillah as its own first ayah and surah 9 has none, so
                    // the separate bismillah line is hidden for both.
                    if (surahNo == 1 || surahNo == 9) {
                        (findViewById<TextView>(R.id.bismillah)).setVisibility(View.GONE)
                    } else {
                        (findViewById<TextView>(R.id.bismillah)).setVisibility(View.VISIBLE)

                        var bismillahFont: Typeface? = null

                        try {
                            bismillahFont = Typeface.createFromAsset(
                                this@QuranHome.getResources().getAssets(), "fonts/bazzi.otf"
                            )
                        } catch (ex1: Exception) {
                            DebugLog.log("error: " + ex1.message)
                            bismillahFont = Typeface.DEFAULT
                        }

                        // The bismillah is the first ayah of the first surah in the "simple" text
                        val bismillahRepository = this@QuranHome.database!!
                        // Reads the diacritics preference directly, so unlike the ayahs the
                        // bismillah is not forced to keep its marks under the Tajweed reading.
                        val withDiacritics = this@QuranHome.getSharedPreferences("prayerTimes", MODE_PRIVATE)
                            .getBoolean("quran_font_diacritics", true)
                        val bismillahCursor = bismillahRepository.db!!.rawQuery(
                            "SELECT * FROM quran WHERE surah = '1' AND ayah='1' AND name='simple'",
                            null
                        )
                        bismillahCursor.moveToFirst()
                        // Column 4 holds the ayah text, as in the main ayah query.
                        var bismillah: String = bismillahCursor.getString(4)
                        bismillahCursor.close()

                        if (!withDiacritics) {
                            // Strip the Arabic diacritic marks
                            val marks = arrayOf(
                                "\u0650", "\u064f", "\u0653", "\u0670", "\u0652",
                                "\u064c", "\u064d", "\u064b", "\u0651", "\u064e"
                            )
                            for (mark in marks) {
                                bismillah = bismillah.replace(mark, "")
                            }
                        }

                        (findViewById<TextView>(R.id.bismillah)).setText(bismillah)
                        (findViewById<TextView>(R.id.bismillah)).setTypeface(bismillahFont)
                    }

                    // Tajweed text is parsed as HTML off the main thread in LoadTextTask. Other
                    // readings show the progress bar and post a SetTextRunnable holding the
                    // builder to the current thread's queue.
                    if (fontName == "Tajweed") {
                        LoadTextTask(textBuilder.toString()).execute()
                    } else {
                        showProgressBar()
                        Handler().post(SetTextRunnable(this@QuranHome, textBuilder))
                    }
                }
            }

        val list = ArrayList<Ayah>()
        // Columns are read by position: 2 is the surah, 3 the ayah number and 4 the text. ORDER BY
        // ayah keeps the joined text in reading order.
        val cursor = repository.db!!.rawQuery(
            "SELECT * FROM quran WHERE surah = '" + surahNo + "' AND name='" +
                    fontName.lowercase(Locale.getDefault()) + "' ORDER BY ayah ASC",
            null
        )
        cursor.moveToFirst()

        while (!cursor.isAfterLast()) {
            val surah = cursor.getInt(2)
            val number = cursor.getInt(3)
            val text: String = cursor.getString(4)
            list.add(Ayah(surah, number, text))
            cursor.moveToNext()
        }
        cursor.close()

        // When diacritics are kept, the callback runs synchronously inside this call. Otherwise
        // StripDiacriticsTask receives the list and the callback.
        if (diacritics) {
            callback.done(list)
        } else {
            SurahRepository.StripDiacriticsTask(list, callback).execute()
        }
    }

    /**
     * Converts the joined Tajweed text from HTML into styled text in the background and then shows
     * it. The progress bar is shown before the work and hidden after it. The varargs are not read;
     * the text comes from the constructor.
     */
    @SuppressLint("StaticFieldLeak")
    inner class LoadTextTask(var text: String) : AsyncTask<String, Void, CharSequence>() {
        override fun onPreExecute() {
            super.onPreExecute()

            showProgressBar()
        }

        override fun doInBackground(vararg strings: String): CharSequence {
            // Remove the common indentation and the blank first and last lines
            val htmlText = text.trimIndent()

            // Before Android N the one-argument Html.fromHtml is used; from N on, the conversion
            // goes through HtmlCompat.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return Html.fromHtml(htmlText)
            } else {
                return HtmlCompat.fromHtml(htmlText)
            }
        }

        override fun onPostExecute(s: CharSequence) {
            super.onPostExecute(s)

            hideProgressBar()

            // The text is set first, and only then is the style applied. The bookmark scroll is
            // posted to the ScrollView's queue rather than run at once.
            findViewById<TextView>(R.id.quran).setText(s)

            findViewById<ScrollView>(R.id.main).post(
                BookmarkScrollRunnable(this@QuranHome)
            )

            applyTextStyle()

            // Justification is applied only on Android O and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                JustifyHelper.justify(findViewById(R.id.quran))
            }
        }
    }

    companion object {
        const val START_INDEX = 0
    }
}
