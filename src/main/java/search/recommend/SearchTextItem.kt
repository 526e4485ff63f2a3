package search.recommend

/**
 * title is shown and returned when picked. iconRes also decides whether the row button shows. The
 * adapter never reads desc.
 */
data class SearchTextItem(val title: String, val desc: String? = null, val iconRes: Int) {
    constructor(title: String, iconRes: Int) : this(title, null, iconRes)

    /**
     * The title under the name the history code reads.
     */
    val text: String
        get() = title
}
