package app.password

/**
 * The ways back in when the password is forgotten, in the order the forget dialog offers them.
 */
enum class PasswordFindMethod {
    EMAIL,
    QUESTION,
    FORCE_CLEAR
}
