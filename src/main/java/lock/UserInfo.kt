package lock

import com.brisafen.user.bean.SecurityQuestion

/**
 * The lock settings of the user, loaded once at startup and then held in c_2.i.
 */
class UserInfo {
    /** The gesture password, saved under "PAS"; empty when none is set. */
    var password: String = ""

    /** The PIN, saved under "PAS_PIN"; empty when none is set. */
    var pinPassword: String = ""

    var email: String? = null

    var questions: List<SecurityQuestion>? = null

    /** End of the forced-lock period, on the clock kept by e_2.b and e_2.c. */
    var unforcedTime: Long = 0L

    var useBiometric: Boolean = false

    var passwordType: PasswordType = PasswordType.NO_PASSWORD

    /** The gesture screens' name for [password]. */
    var gesturePassword: String
        get() = password
        set(value) {
            password = value
        }

    /** Other names the lock screens read [questions] by. */
    val securityQuestionList: List<SecurityQuestion>?
        get() = questions

    val questionList: List<SecurityQuestion>?
        get() = questions

    /** Other names the lock screens read [unforcedTime] by. */
    val lockEndTime: Long
        get() = unforcedTime

    val invalidTime: Long
        get() = unforcedTime

    /**
     * Sets passwordType from which of the two passwords is not empty.
     */
    fun update() {
        val hasGesture = password.isNotEmpty()
        val hasPin = pinPassword.isNotEmpty()
        passwordType = when {
            hasGesture && hasPin -> PasswordType.HAS_BOTH_PASSWORD
            hasGesture -> PasswordType.ONLY_GESTURE_PASSWORD
            hasPin -> PasswordType.ONLY_PIN_PASSWORD
            else -> PasswordType.NO_PASSWORD
        }
    }

    /**
     * Brings passwordType up to date after a password changed. The caller writes the preference
     * itself.
     */
    fun save() {
        update()
    }

    fun persist() {
        update()
    }

    /** The name the password mail greets the user by; none is kept yet. */
    var userName: String? = null
}
