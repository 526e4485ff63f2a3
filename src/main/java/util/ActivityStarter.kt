package util

import android.content.Context
import android.content.Intent

/**
 * Starts the activities of ad clicks; the tracked form also hands on what the click is tracked
 * with, which nothing here records.
 */
object ActivityStarter {

    @JvmStatic
    fun startActivity(context: Context, intent: Intent) {
        context.startActivity(intent)
    }

    @JvmStatic
    fun startActivityTracked(context: Context, intent: Intent, tracker: Any?, extra: Any?) {
        startActivity(context, intent)
    }
}
