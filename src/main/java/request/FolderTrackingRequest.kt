package request

import analytics.AnalyticsHolder
import com.bumptech.glide.c_2
import events.EventLogger
import logging.LoggerRegistry

/**
 * Records that a vault folder was opened (kind 9: from the more menu), with the folder's type.
 */
class FolderTrackingRequest(val folderId: String?, val folderType: String?, val kind: Int) : Runnable {

    override fun run() {
        val bundle = c_2.d()
        bundle.putString("type", folderType)
        EventLogger.logEvent("secret_folder_open", bundle, LoggerRegistry.logger)
        AnalyticsHolder.firebaseAnalytics?.logEvent("secret_folder_open", bundle)
        LoggerRegistry.logger.logLazily { "openFolder: folderId: $folderId, folderType: $folderType, kind: $kind" }
    }
}
