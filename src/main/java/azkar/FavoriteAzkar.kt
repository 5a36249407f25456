/*
 * Pairs a category id and non-null name with a favorite flag; equals and hashCode cover all three,
 * so toggling favorite changes both.
 */
package azkar

class FavoriteAzkar(
    @JvmField
    var catId: Int,
    @JvmField
    var catName: String,
    var favorite: Boolean
) {

    override fun toString(): String {
        return "FavoriteAzkarModel(catId=$catId, catName=$catName, favorite=$favorite)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoriteAzkar) return false
        return (catId == other.catId) && (catName == other.catName) && (favorite == other.favorite)
    }

    override fun hashCode(): Int {
        var result = catId
        result = 31 * result + catName.hashCode()
        result = 31 * result + (if (favorite) 1 else 0)
        return result
    }
}
