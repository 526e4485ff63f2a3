package theme

import app.media.helper.MediaHelper

/**
 * The theme choice, held where the activities read it when they pick their theme: mode 2 dark, 3
 * light, anything else follows the system.
 */
object ThemeHelper {

    var themeMode: Int
        get() = MediaHelper.defaultThemeMode
        set(value) {
            MediaHelper.defaultThemeMode = value
        }

    /** Whether a theme was ever chosen, so the choice dialog is not offered again. */
    var isThemeChosen: Boolean
        get() = MediaHelper.sharedFlagThree
        set(value) {
            MediaHelper.sharedFlagThree = value
        }
}
