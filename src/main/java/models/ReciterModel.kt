package models

/**
 * A mutable record describing one reciter, its rewayat, folder and surah count, plus a heart flag.
 */
data class ReciterModel(var name: String, var rewayat: String, var letter: String, var folder: String, var surahsCount: Int, var surahs: String, var heart: Boolean)
