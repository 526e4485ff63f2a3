/*
 * Callers on any thread get the same Handler from get, which creates it lazily under
 * double-checked locking.
 */
package app.os;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main looper, made on first use.
 */
public final class MainThreadHandler {
    private static volatile Handler handler;

    private MainThreadHandler() {
    }

    public static Handler get() {
        Handler h = handler;
        if (h == null) {
            synchronized (MainThreadHandler.class) {
                // Read again under the lock, because another thread may have stored a handler
                // after the first check.
                h = handler;
                if (h == null) {
                    h = new Handler(Looper.getMainLooper());
                    handler = h;
                }
            }
        }
        return h;
    }
}
