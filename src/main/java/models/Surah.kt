/*
 * Mutable surah-list entry with number, name and heart flag, bound by QuranAdapter.
 */
package models

class Surah(@JvmField var number: Int, @JvmField var name: String, @JvmField var heart: Boolean)
