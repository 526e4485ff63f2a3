package lock

/**
 * Which lock passwords are set: the gesture password, the PIN, both or neither.
 */
enum class PasswordType {
    NO_PASSWORD,
    ONLY_GESTURE_PASSWORD,
    ONLY_PIN_PASSWORD,
    HAS_BOTH_PASSWORD
}
