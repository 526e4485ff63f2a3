package ads

/**
 * Pause switches of the ad SDK: the loader stops loading new ads while paused, and the tracker
 * stops counting impressions. Screens that show no ads pause the loader while they are open.
 */
object AdSdkHolder {
    class Switch {
        @Volatile
        var paused = false
            private set

        fun pause() {
            paused = true
        }

        fun resume() {
            paused = false
        }
    }

    @JvmField
    val loader = Switch()

    @JvmField
    val tracker = Switch()
}
