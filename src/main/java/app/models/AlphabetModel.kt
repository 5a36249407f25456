/*
 * Value holder for a name and an id, compared and hashed on both fields.
 */
package app.models

class AlphabetModel(name: String){
    /**
     * The constructor leaves id at 0; set it afterwards if it matters for equality.
     */
    var id: Int = 0
    var name: String = ""

    init {
        this.name = name
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlphabetModel) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "AlphabetModel(id=$id, name=$name)"
    }
}
