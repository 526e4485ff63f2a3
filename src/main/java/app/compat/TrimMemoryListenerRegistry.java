package app.compat;

import app.util.Listener;

/**
 * Adds and removes listeners for trim-memory notifications.
 */
public interface TrimMemoryListenerRegistry {
    void addOnTrimMemoryListener(Listener onTrimMemoryListener);

    void removeOnTrimMemoryListener(Listener onTrimMemoryListener);
}
