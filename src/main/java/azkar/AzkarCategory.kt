/*
 * Describes a category by id, count, sort, type, optional title and name, and a heart flag.
 * Equality compares all seven fields, and hashCode folds them with multiplier 31.
 */
package azkar

class AzkarCategory(
    @JvmField
    var id: Int,
    var count: Int,
    var sort: Int,
    var type: Int,
    var title: String?,
    @JvmField
    var name: String?,
    @JvmField
    var heart: Boolean
) {

    override fun toString(): String {
        return "AzkarCatModel(id=$id, count=$count, sort=$sort, type=$type, title=$title, name=$name, heart=$heart)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AzkarCategory) return false
        return (id == other.id) && (count == other.count) &&
            (sort == other.sort) && (type == other.type) &&
            (title == other.title) && (name == other.name) &&
            (heart == other.heart)
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + count
        result = 31 * result + sort
        result = 31 * result + type
        // A null title or name adds 0, so a null and a string whose hash is 0 hash alike but are
        // still unequal.
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        // heart adds 1 when true and 0 when false, as the last term.
        result =
            31 * result + (if (heart) 1 else 0)
        return result
    }
}
