package models

/**
 * The surahs text is stored next to surahsCount, and neither value is checked against the other.
 */
data class FavoriteReciterModel(var name: String, var rewayat: String, var letter: String, var folder: String, var surahsCount: Int, var surahs: String, var heart: Boolean)
