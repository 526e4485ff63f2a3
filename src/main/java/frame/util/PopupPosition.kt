package frame.util

/**
 * Where a popup shows: its Gravity flags and its offset in pixels.
 */
class PopupPosition {
    @JvmField
    var gravity = 0
    @JvmField
    var x = 0
    @JvmField
    var y = 0
}
