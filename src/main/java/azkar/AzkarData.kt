/*
 * Holds one record's id and three optional texts: blessing, help and zekr. Equality and the hash
 * cover all four, and null texts hash as 0.
 */
package azkar

class AzkarData(
    var id: Int,
    var blessing: String?,
    var help: String?,
    var zekr: String?
) {

    override fun toString(): String {
        return "AzkarDataModel(id=$id, blessing=$blessing, help=$help, zekr=$zekr)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AzkarData) return false
        return (id == other.id) && (blessing == other.blessing) &&
            (help == other.help) && (zekr == other.zekr)
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (blessing?.hashCode() ?: 0)
        result = 31 * result + (help?.hashCode() ?: 0)
        result = 31 * result + (zekr?.hashCode() ?: 0)
        return result
    }
}
