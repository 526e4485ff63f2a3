package adlog

import android.util.Log

/**
 * Warnings of the ad code.
 */
object AdLog {
    private const val TAG = "Ads"

    @JvmStatic
    fun warn(message: String?) {
        Log.w(TAG, message ?: "")
    }
}
