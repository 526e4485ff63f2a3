package app.viewability

/**
 * Maps an [OutputState] ordinal to the case of the device report: 1 for no output device, 0 for
 * the rest.
 */
object OutputStateMapping {
    @JvmField
    val ordinals: IntArray = IntArray(OutputState.values().size).also {
        it[OutputState.NONE.ordinal] = 1
    }
}
