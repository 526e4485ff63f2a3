package manager

import android.app.Activity
import com.brisafen.secret.ui.SecretActivity

/**
 * The vault screen's settings panel, which the more menu's setting row shows; [dialog] holds the
 * waiting dialog on screen, if any, which the screen dismisses when it ends.
 */
class DialogManager(val activity: Activity, val binding: Any?) {

    /** The waiting dialog on screen, if any. */
    var dialog: Any? = null

    fun setVisible(visible: Boolean) {
        (activity as SecretActivity).settingsPanel.setVisible(visible)
    }
}
