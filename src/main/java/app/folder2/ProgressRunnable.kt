package app.folder2

import app.base.BaseActivity
import app.gallery.SecretAlbumController
import app.pageswitch.SecretImporter

/**
 * Shows progress, a percentage, in the progress dialog of the screen doing the work; posted to
 * the main thread. kind picks the owner: 2 a SecretAlbumController, 3 a SecretImporter, any other
 * value the BaseActivity itself. A screen with no progress dialog showing is left alone.
 */
class ProgressRunnable(val owner: Any, val progress: Float, val kind: Int) : Runnable {

    override fun run() {
        val activity: BaseActivity = when (kind) {
            2 -> (owner as SecretAlbumController).activity
            3 -> (owner as SecretImporter).activity
            else -> owner as BaseActivity
        }
        val dialog = activity.progressDialog ?: return
        if (dialog.isShowing) {
            dialog.setMessage(progress.toInt(), R.string.progress_percent)
        }
    }
}
