package support

import android.content.Intent
import logging.LoggerRegistry

/**
 * Ends the handling of an intent that was delivered to a service for background work.
 */
object IntentHelper {

    @JvmStatic
    fun completeIntent(intent: Intent) {
        LoggerRegistry.d { "completeIntent: ${intent.action}" }
    }
}
