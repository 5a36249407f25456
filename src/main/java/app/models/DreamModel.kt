/*
 * Holds one dream record with its book, letter, chapter, text, tafsir, language and sort value; it
 * implements Serializable, so every field goes into Java serialization.
 */
package app.models

import java.io.Serializable

class DreamModel(id: Int, book: Int, letter: String, chapter: String,
                 dream: String, tafsir: String, lang: String, sort: Int)
    : Serializable {
    var id = 0
    @JvmField
    var book = 0
    var letter = ""
    var chapter = ""
    @JvmField
    var dream = ""
    @JvmField
    var tafsir = ""
    var lang = ""
    var sort = 0

    init {
        this.id = id
        this.book = book
        this.letter = letter
        this.chapter = chapter
        this.dream = dream
        this.tafsir = tafsir
        this.lang = lang
        this.sort = sort
    }

    override fun toString(): String {
        return "DreamModel(id=$id, book=$book, letter=$letter, chapter=$chapter, dream=$dream, " +
                "tafsir=$tafsir, lang=$lang, sort=$sort)"
    }

    /**
     * Two records are equal only when all eight fields match, so the same id with different text
     * or language counts as a different record.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DreamModel) return false

        if (id != other.id) return false
        if (book != other.book) return false
        if (letter != other.letter) return false
        if (chapter != other.chapter) return false
        if (dream != other.dream) return false
        if (tafsir != other.tafsir) return false
        if (lang != other.lang) return false
        if (sort != other.sort) return false

        return true
    }

    /**
     * Combines the same eight fields as equals with the 31 multiplier, so equal records always get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + book
        result = 31 * result + letter.hashCode()
        result = 31 * result + chapter.hashCode()
        result = 31 * result + dream.hashCode()
        result = 31 * result + tafsir.hashCode()
        result = 31 * result + lang.hashCode()
        result = 31 * result + sort
        return result
    }
}
