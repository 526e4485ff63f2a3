package app.dispatch

import android.view.View
import app.popup.FileActionPopup
import app.rules.MediaCache
import com.brisafen.common.media.data.MediaData
import com.callevex.removebg.RemoveBgActivity
import com.callevex.removebg.RemoveSaveActivity
import kotlinx.coroutines.CoroutineScope
import welcome.WelcomeTextAnimator

/**
 * Work posted to the main thread, picked by kind: 3 shows the welcome screen's permission text once
 * the text animation is mostly through, 12 redraws the remove-background shade after its views
 * were resized, 14 closes a file popup once its scan answered, and a finished background-removal
 * save (kind 20) hands the saved picture to the save screen.
 */
class SkipRunnable(val kind: Int, val target: Any?, val extra: Any?) : Runnable {

    private var scope: CoroutineScope? = null

    constructor(mediaData: MediaData?, scope: CoroutineScope, activity: RemoveBgActivity) : this(20, mediaData, activity) {
        this.scope = scope
    }

    override fun run() {
        when (kind) {
            3 -> (target as WelcomeTextAnimator).binding.permissionText.visibility = View.VISIBLE
            12 -> (target as View).invalidate()
            14 -> (target as FileActionPopup).dismiss()
            else -> {
                val activity = extra as RemoveBgActivity
                val media = target as MediaData?
                activity.waitingForSave = false
                if (media != null) {
                    MediaCache.insertMediaList(arrayListOf(media))
                    RemoveSaveActivity.savedPath = media.path
                    RemoveSaveActivity.statusLiveData.postValue(1)
                } else {
                    RemoveSaveActivity.statusLiveData.postValue(2)
                }
            }
        }
    }
}
