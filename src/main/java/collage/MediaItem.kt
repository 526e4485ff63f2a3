package collage

/**
 * One entry of the background list. The background drawn is color when it is not -1, else
 * resourceId when it is not -1, else the image at path.
 */
class MediaItem(val type: MediaItemType, val iconRes: Int, val label: String) {
    var color = -1L
    var resourceId = -1
    var path: String? = null

    /**
     * For a SELECT entry, whether picking a color from the collage is on.
     */
    var checked = false

    val kind: MediaItemType
        get() = type

    var canAbsorb: Boolean
        get() = checked
        set(value) {
            checked = value
        }

    /**
     * The check mark shows while the entry is checked.
     */
    val isCheckable: Boolean
        get() = checked

    /**
     * Each type appears once in the list.
     */
    val id: Int
        get() = type.ordinal

    override fun toString(): String {
        return "MediaItem(type=$type, color=$color, resourceId=$resourceId, path=$path, checked=$checked)"
    }
}
