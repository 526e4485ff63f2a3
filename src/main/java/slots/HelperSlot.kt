package slots

/**
 * Keeps the helper of one window; kind 1 is a dialog's window.
 */
class HelperSlot(val kind: Int) {
    @JvmField
    var helper: Any? = null
}
