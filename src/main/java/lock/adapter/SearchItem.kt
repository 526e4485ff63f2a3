package lock.adapter

/**
 * One entry of an icon row: its icon and title, and the text it shares when chosen.
 */
data class SearchItem(
    val id: Int,
    val iconResId: Int,
    val title: String?,
    val content: String? = null
)
