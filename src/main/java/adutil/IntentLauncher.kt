package adutil

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Starts the activities that ads open. The helpers are static; AdServices holds the instance.
 */
class IntentLauncher {
    companion object {
        private const val EXTRA_SESSION = "android.support.customtabs.extra.SESSION"

        /**
         * Marks a view intent as a custom tab request, so a browser that supports them opens it
         * as one.
         */
        @JvmStatic
        fun prepareIntent(context: Context, intent: Intent) {
            if (!intent.hasExtra(EXTRA_SESSION)) {
                val extras = Bundle()
                extras.putBinder(EXTRA_SESSION, null)
                intent.putExtras(extras)
            }
        }

        /**
         * Opens the Uri in a viewer. Returns 5 once it is started; a missing activity throws.
         */
        @JvmStatic
        fun launchUri(context: Context, uri: Uri?): Int {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            launch(context, intent)
            return 5
        }

        @JvmStatic
        fun launchWithTracking(context: Context, intent: Intent, fileSystem: Any?, directory: String?) {
            launch(context, intent)
        }

        /**
         * A context that is no activity needs the new-task flag, which is added on the retry.
         */
        @JvmStatic
        fun launch(context: Context, intent: Intent) {
            try {
                context.startActivity(intent)
            } catch (e: android.content.ActivityNotFoundException) {
                throw e
            } catch (e: Throwable) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }
}
