package logging;

import android.util.Log;

/**
 * Writes an error and its cause to the log.
 */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void report(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
