package screens

import android.app.Activity
import android.view.View

/**
 * A screen whose top bar is padded below the status bar once the window is laid out (TaskRunnable
 * kind 1); the home media section is one.
 */
interface StatusBarPaddingTask {
    val activity: Activity
    val binding: Views

    /** The views the task works on. */
    interface Views {
        val topBar: View
    }
}
