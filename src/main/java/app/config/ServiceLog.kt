package app.config

import android.util.Log

/** The log of a background service, under its tag. */
class ServiceLog(val tag: String) {
    fun d(message: String) {
        Log.d(tag, message)
    }
}
