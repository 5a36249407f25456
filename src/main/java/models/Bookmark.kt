/*
 * Mutable favorites entry with a surah number, surah name and heart flag, bound by
 * FavoritesAdapter.
 */
package models

class Bookmark(@JvmField var surahNo: Int, @JvmField var surahName: String, @JvmField var heart: Boolean)
