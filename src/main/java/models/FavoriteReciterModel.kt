package models

/**
 * A plain mutable record for a favourite reciter, with every field exposed directly to Java
 * through JvmField.
 */
data class FavoriteReciterModel(@JvmField var name: String, @JvmField var rewayat: String, @JvmField var letter: String, @JvmField var folder: String, @JvmField var surahsCount: Int, @JvmField var surahs: String, @JvmField var heart: Boolean)
