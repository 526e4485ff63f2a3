package device

import android.util.Log

/** Logs an error met while building an ad view's state. */
object ErrorReporter {
    @JvmStatic
    fun report(message: String, error: Throwable) {
        Log.e("ViewState", message, error)
    }
}
