/*
 * Runs one of two actions for a secret-album delete flow; the parameter order of the constructor
 * used picks which. The owner-first form logs the remove-confirm event and starts
 * MediaFolderManager.loadMedia on the stored items, passing SecretLambda kinds 3 and 4 and an
 * items-first instance. It then puts the controller back into NORMAL state. The items-first form
 * takes the resulting list and runs a DispatchTask with it on the main thread.
 */
package app.gallery

import analytics.AnalyticsHolder as Analytics
import app.home2.DispatchTask
import events.EventLogger as EventLog
import app.function.OneArgFunction
import logging.LoggerRegistry
import app.media.folder2.MediaFolderManager
import app.util2.MainThreadRunner
import com.brisafen.common.media.data.MediaData
import secret.listener.SelectionState

class SecretConfirmLambda : OneArgFunction {
    val kind: Int
    val items: ArrayList<MediaData?>
    val owner: SecretAlbumController

    constructor(items: ArrayList<MediaData?>, owner: SecretAlbumController) {
        kind = 1
        this.items = items
        this.owner = owner
    }

    /**
     * The Boolean argument in kind 0 is only cast, never read, so a non-Boolean throws.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                p1 as Boolean
                EventLog.logEvent("secret_click_remove_confirm", null, LoggerRegistry.root)
                Analytics.firebaseAnalytics?.logEvent("secret_click_remove_confirm", null)
                @Suppress("UNCHECKED_CAST")
                MediaFolderManager.loadMedia(
                    owner.activity,
                    items as ArrayList<MediaData>,
                    SecretLambda(owner, 3),
                    SecretLambda(owner, 4),
                    SecretConfirmLambda(items, owner)
                )
                // The state is reset as soon as loadMedia returns.
                owner.onStateChanged(SelectionState.NORMAL)
                return Unit
            }
            else -> {
                val list = p1 as List<*>
                MainThreadRunner.runOnMain { DispatchTask(items, list, owner, 7).invoke() }
                return Unit
            }
        }
    }

    constructor(owner: SecretAlbumController, items: ArrayList<MediaData?>) {
        kind = 0
        this.owner = owner
        this.items = items
    }
}
