package app.log;

import android.content.Intent;

/**
 * A service that handles each intent handed to it on its executor; TaskRunnable (type 1) calls log
 * and then completes the caller's task.
 */
public interface IntentLogger {
    void log(Intent intent);
}
