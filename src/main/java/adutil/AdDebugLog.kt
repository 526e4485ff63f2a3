package adutil

import android.util.Log

/**
 * Debug messages of the ad code, written only when debug logging is on for its tag.
 */
object AdDebugLog {
    private const val TAG = "Ads"

    @JvmStatic
    fun debug(message: String?) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, message ?: "")
        }
    }
}
