package theme

import android.content.Context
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

    /**
     * Takes the mode picked in the theme dialog: it is kept for the next start (base_sp
     * "theme_mode", read by the application) and applied to the screens created from now on.
     * Whether it differs from the mode in effect is returned.
     */
    fun choose(context: Context, mode: Int): Boolean {
        val changed = mode != themeMode
        themeMode = mode
        context.getSharedPreferences("base_sp", Context.MODE_PRIVATE).edit().putInt("theme_mode", mode).apply()
        return changed
    }
}
