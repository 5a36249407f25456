package app.config

import com.valnozo.lite.R

/**
 * These are static tables indexed by stored settings. Reordering an array changes what saved
 * indexes point to.
 */
object AppConfig {
    /**
     * The index is the theme number, 0..19, e.g. 3 maps to R.style.Theme3.
     */
    @JvmField
    val themeStyleIds = intArrayOf(
        R.style.Theme0, R.style.Theme1, R.style.Theme2, R.style.Theme3, R.style.Theme4,
        R.style.Theme5, R.style.Theme6, R.style.Theme7, R.style.Theme8, R.style.Theme9,
        R.style.Theme10, R.style.Theme11, R.style.Theme12, R.style.Theme13, R.style.Theme14,
        R.style.Theme15, R.style.Theme16, R.style.Theme17, R.style.Theme18, R.style.Theme19
    )

    // Same order as R.array.languages.
    @JvmField
    val supportedLanguages = arrayOf("en", "ar")

    /**
     * Languages laid out right to left; every entry also appears in supportedLanguages.
     */
    @JvmField
    val rtlLanguages = arrayOf("ar")

    // Languages with rows in quran.db, reciters.db and dreams.db.
    @JvmField
    val iso639LanguageCodes = arrayOf("en", "ar")

    @JvmField
    val iso639LanguageCodesAlt = arrayOf("en", "ar")

    /**
     * Same codes as iso639LanguageCodes, but with "ar" first.
     */
    @JvmField
    val fallbackLanguages = arrayOf("ar", "en")

    /**
     * This is the same array instance as supportedLanguages, not a copy.
     */
    @JvmField
    val languageCodes = supportedLanguages

    @JvmField
    val ENTRIES = arrayOf<String>()

    // Quran readings, in the order of R.array.quranTypes (quran_name).
    @JvmField
    val fontNames = arrayOf("Bazzi", "Doori", "Qaloon", "Qumbul", "Hafs", "Shouba", "Soosi", "Warsh", "Nastaleeq", "Tajweed")

    // Quran font assets, in the order of R.array.fontNames (quran_font_name); 0 is the system font.
    @JvmField
    val fontFiles = arrayOf(
        "", "fonts/bazzi.otf", "fonts/doori.ttf", "fonts/HafsB.ttf", "fonts/nastaleeq.ttf", "fonts/qaloon.ttf",
        "fonts/qumbul.ttf", "fonts/shouba.ttf", "fonts/soosi.ttf", "fonts/warsh.ttf", "fonts/me_quran.ttf", "fonts/tajweed.ttf"
    )

    // Azkar and dreams text fonts (R.array.fontNamesTafsir); 0 is the system font.
    @JvmField
    val fallbackFontFiles = arrayOf("", "fonts/naskh.ttf", "fonts/kufi.ttf")

    // Verse count of each surah, indexed by surah number (1..114).
    @JvmField
    val SURAH_VERSE_COUNTS = intArrayOf(
        0, 7, 286, 200, 176, 120, 165, 206, 75, 129, 109, 123, 111, 43, 52, 99, 128, 111, 110, 98, 135,
        112, 78, 118, 64, 77, 227, 93, 88, 69, 60, 34, 30, 73, 54, 45, 83, 182, 88, 75, 85, 54, 53, 89,
        59, 37, 35, 38, 29, 18, 45, 60, 49, 62, 55, 78, 96, 29, 22, 24, 13, 14, 11, 11, 18, 12, 12, 30,
        52, 52, 44, 28, 28, 20, 56, 40, 31, 50, 40, 46, 42, 29, 19, 36, 25, 22, 17, 19, 26, 30, 20, 15,
        21, 11, 8, 8, 19, 5, 8, 8, 11, 11, 8, 3, 9, 5, 4, 7, 3, 6, 3, 5, 4, 5, 6
    )
}
