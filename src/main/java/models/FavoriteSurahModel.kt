package models

/**
 * The progress fields start idle by default: not downloading, zero percent and no time left.
 */
data class FavoriteSurahModel(var surahNo: Int, var surahName: String, var heart: Boolean, var downloaded: Boolean, var downloading: Boolean = false, var downloadPercentage: Int = 0, var downloadTimeLeft: String = "")
