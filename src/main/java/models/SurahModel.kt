package models

/**
 * The downloading, downloadPercentage and downloadTimeLeft fields default to the idle state.
 */
data class SurahModel(var surahNo: Int, var surahName: String, var heart: Boolean, var downloaded: Boolean, var downloading: Boolean = false, var downloadPercentage: Int = 0, var downloadTimeLeft: String = "")
