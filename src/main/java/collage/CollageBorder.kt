package collage

/**
 * One entry of the border color list. Color is an ARGB value held as a Long.
 */
class CollageBorder(val type: BorderType) {
    var color = 0L
    var tint = 0
    var isPreset = false
    var width = 0f
    var isLocked = false
    var showFrame = false

    /**
     * For a SELECT entry, whether picking a color from the collage is on.
     */
    var checked = false

    val kind: BorderType
        get() = type

    val mode: BorderType
        get() = type

    var canAbsorb: Boolean
        get() = checked
        set(value) {
            checked = value
        }

    var selected: Boolean
        get() = checked
        set(value) {
            checked = value
        }

    /**
     * The picked or chosen color.
     */
    var value: Long
        get() = color
        set(value) {
            color = value
        }

    /**
     * The color the border is drawn in; a NOTHING entry draws none.
     */
    val borderColor: Long?
        get() = if (type == BorderType.NOTHING) null else color

    /**
     * Entries of one type are told apart by color and width.
     */
    val id: Int
        get() = type.ordinal

    override fun toString(): String {
        return "CollageBorder(type=$type, color=$color, checked=$checked, isPreset=$isPreset)"
    }
}
