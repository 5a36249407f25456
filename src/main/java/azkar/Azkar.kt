/*
 * Holds one entry's id, category id, count and sort position, plus a readCount the constructor
 * leaves at 0. Equality and the hash cover all five fields, so two entries that differ only in
 * readCount are unequal.
 */
package azkar

class Azkar {

    @JvmField
    var id: Int = 0
    @JvmField
    var catId: Int = 0
    @JvmField
    var count: Int = 0
    var sort: Int = 0
    var readCount: Int = 0

    constructor(id: Int, catId: Int, count: Int, sort: Int) {
        this.id = id
        this.catId = catId
        this.count = count
        this.sort = sort
    }


    override fun toString(): String {
        return "AzkarModel(id=$id, catId=$catId, count=$count, sort=$sort, readCount=$readCount)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Azkar) return false
        return (id == other.id) && (catId == other.catId) &&
                (count == other.count) && (sort == other.sort) &&
                (readCount == other.readCount)
    }

    /**
     * The fields are folded with multiplier 31; for example id=1, catId=2 and the rest 0 gives 33,
     * then 1023, 31713 and finally 983103.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + catId
        result = 31 * result + count
        result = 31 * result + sort
        result = 31 * result + readCount
        return result
    }


}
