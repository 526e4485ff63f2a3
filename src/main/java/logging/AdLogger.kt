package logging

import android.util.Log

/**
 * Writes the ads code's warnings to the platform log under the "Ads" tag.
 */
object AdLogger {

    @JvmStatic
    fun log(message: String) {
        Log.w("Ads", message)
    }
}
