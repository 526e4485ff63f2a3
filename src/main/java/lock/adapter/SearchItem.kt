package lock.adapter

/**
 * One entry of an icon row, a share target: its icon and title, the text it shares when chosen,
 * and the package of the app that receives the share (null for the system chooser and for mail,
 * which any mail app takes).
 */
data class SearchItem(
    val id: Int,
    val iconResId: Int,
    val title: String?,
    val content: String? = null,
    val packageName: String? = null
) {
    /**
     * The store page of the target app.
     */
    fun storeLink(): String = "https://play.google.com/store/apps/details?id=$packageName"

    fun downloadUrl(): String = storeLink()
}
