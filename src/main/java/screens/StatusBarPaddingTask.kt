package screens

import android.app.Activity
import android.view.View

/**
 * Pads a screen's top bar below the status bar once the window is laid out.
 */
class StatusBarPaddingTask(@JvmField val activity: Activity, @JvmField val binding: Views) {

    /** The views the task works on. */
    class Views(@JvmField val topBar: View)
}
