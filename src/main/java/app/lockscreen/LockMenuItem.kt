package app.lockscreen

/**
 * The entries of the lock screen's more menu, in the order the menu handler reads them.
 */
enum class LockMenuItem {
    BIOMETRIC,
    SWITCH_PIN_PASSWORD,
    SWITCH_GESTURE_PASSWORD,
    FORGET_PASSWORD,
    CLEAR_PASSWORD,
    FORCE_CLEAR,
    QUESTION,
    FEEDBACK,
    HELP
}
