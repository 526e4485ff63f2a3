package app.reward

/**
 * State shared with the code that shows an ad or a sheet: the reward dialog waiting for the ad
 * and whether it is still active, or the bottom sheet behavior whose insets are applied.
 */
class AdSlot(
    @JvmField var dialog: Any? = null,
    @JvmField var active: Boolean = false,
    @JvmField var behavior: Any? = null
) {
    /** For the sheet's insets: whether the gesture inset bottom is applied to the peek height. */
    @JvmField var applyGestureInsets: Boolean = false
}
