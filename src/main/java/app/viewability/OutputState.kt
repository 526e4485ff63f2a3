package app.viewability

/**
 * Whether the device has an output device for sound and picture: NONE on a television, whose
 * screen is the output itself, OTHER elsewhere.
 */
enum class OutputState {
    UNKNOWN,
    NONE,
    OTHER,
}
