/*
 * Holds one verse: its surah number, verse number and text, all fixed at construction.
 */
package models

class Ayah(@JvmField val surahNumber: Int, @JvmField val number: Int, @JvmField val text: String)
