package models

/**
 * Mutable surah row state with Java-visible fields; download progress defaults to idle, 0 percent
 * and no time left.
 */
data class SurahModel(@JvmField var surahNo: Int, @JvmField var surahName: String, @JvmField var heart: Boolean, @JvmField var downloaded: Boolean, @JvmField var downloading: Boolean = false, @JvmField var downloadPercentage: Int = 0, @JvmField var downloadTimeLeft: String = "")
