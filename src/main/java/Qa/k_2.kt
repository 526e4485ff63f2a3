package Qa

/**
 * Channel defaults.
 */
object k_2 {
    /**
     * The capacity of a channel created as BUFFERED.
     */
    @JvmField
    val b: Int = 64
}
