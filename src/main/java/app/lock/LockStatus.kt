package app.lock

/**
 * Step of a lock screen. The presenters pick titles by ordinal: 0 and 1 are the two entries of a
 * new password, 2 is checking the saved one.
 */
enum class LockStatus {
    PASSWORD_SET,
    PASSWORD_SET_AGAIN,
    PASSWORD_VERIFY,
    PASSWORD_RESET,
    PASSWORD_ERROR
}
