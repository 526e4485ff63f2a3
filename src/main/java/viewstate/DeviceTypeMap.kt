package viewstate

/**
 * For each device category by ordinal, whether it has no output device of its own (1) or has one
 * (2): category 1 is a television.
 */
object DeviceTypeMap {
    @JvmField
    val ordinals = intArrayOf(1, 2, 2, 2)
}
