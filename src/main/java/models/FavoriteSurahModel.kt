package models

/**
 * Mutable row state for a favourite surah; the download progress fields default to not
 * downloading, 0 percent and an empty time left.
 */
data class FavoriteSurahModel(@JvmField var surahNo: Int, @JvmField var surahName: String, @JvmField var heart: Boolean, @JvmField var downloaded: Boolean, @JvmField var downloading: Boolean = false, @JvmField var downloadPercentage: Int = 0, @JvmField var downloadTimeLeft: String = "")
