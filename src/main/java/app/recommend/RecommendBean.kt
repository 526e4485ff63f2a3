/*
 * Holds the state of one search: its text, loading and hasMore flags, the fetched RecommendItem
 * list and a bookmark string.
 */
package app.recommend

class RecommendBean(val search: String) {
    var loading = false
    var hasMore = true
    var itemList: ArrayList<RecommendItem>? = null
    var bookmark: String? = null

    /**
     * Equality and hash use only search, itemList and bookmark, so beans that differ just in
     * loading or hasMore compare equal; the hash changes when the list or bookmark changes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecommendBean) return false
        if (search != other.search) return false
        if (itemList != other.itemList) return false
        if (bookmark != other.bookmark) return false
        return true
    }

    override fun hashCode(): Int {
        var result = search.hashCode()
        result = result * 31 + (itemList?.hashCode() ?: 0)
        result = result * 31 + (bookmark?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RecommendBean(search=$search, itemList=$itemList, bookmark=$bookmark)"
    }
}
