/*
 * Value holder for a book's id, name and on flag, with equals and hashCode over all three.
 */
package app.models

class BookModel(id: Int, name: String, on: Boolean){
    var id: Int = 0
    var name: String = ""
    var on: Boolean = false

    init {
        this.id = id
        this.name = name
        this.on = on
    }

    override fun toString(): String {
        return "BookModel(id=$id, name=$name, on=$on)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (on != other.on) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        // on adds 1 or 0 last, so two books that differ only in on get hashes exactly one apart.
        result = 31 * result + (if (on) 1 else 0)
        return result
    }
}
