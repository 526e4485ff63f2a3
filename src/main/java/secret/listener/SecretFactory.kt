/*
 * Supplies SecretActivity with no-argument callbacks and newly built helpers, chosen by [type].
 * Types 0 and 1 act on the activity and return Unit. The other types build a new SecretImporter,
 * SecretAlbumController or FolderListController on every call. Each controller is wired to a
 * SecretActionHandler whose type sends selection-state changes to the drag helper.
 */
package secret.listener

import com.brisafen.secret.ui.SecretActivity
import app.pageswitch.SecretImporter
import app.gallery.SecretAlbumController
import secret.folder.ui.FolderListController
import events.EventLogger
import logging.LoggerRegistry
import analytics.AnalyticsHolder

// One factory class for several lazy values and callbacks of the activity; [type] selects which one.
class SecretFactory(private val activity: SecretActivity, private val type: Int) : () -> Any {

    override fun invoke(): Any {
        when (type) {
            0 -> {
                EventLogger.log("secret_back_confirm", null, LoggerRegistry)
                AnalyticsHolder.firebaseAnalytics?.logEvent("secret_back_confirm", null)
                activity.finish()
            }

            1 -> {
                activity.dragHelper?.reset()
            }

            2 -> {
                return SecretImporter(activity, false)
            }

            3 -> {
                // Type 6 falls into SecretActionHandler's else branch, which treats states exactly
                // like the type 3 handler used below.
                return SecretAlbumController(activity, activity.binding, SecretActionHandler(activity, 6))
            }

            else -> {
                return FolderListController(activity, activity.binding, SecretActionHandler(activity, 3))
            }
        }
        return Unit
    }

}
