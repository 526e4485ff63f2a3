package reddot

import app.storage2.AppPrefs

/**
 * Red dots on settings the user has not opened yet. Each shows until its setting is opened once.
 */
object RedDots {
    @JvmStatic
    var showBiometricRed: Boolean
        get() = AppPrefs.get(true, "red_dot_biometric")
        set(value) = AppPrefs.putPref(value, "red_dot_biometric")

    @JvmStatic
    var showGestureRed: Boolean
        get() = AppPrefs.get(true, "red_dot_gesture")
        set(value) = AppPrefs.putPref(value, "red_dot_gesture")

    @JvmStatic
    var showQuestionRed: Boolean
        get() = AppPrefs.get(true, "red_dot_question")
        set(value) = AppPrefs.putPref(value, "red_dot_question")
}
