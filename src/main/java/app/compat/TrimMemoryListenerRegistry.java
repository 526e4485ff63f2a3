package app.compat;

import androidx.core.util.Consumer;

/**
 * Lets callers subscribe and unsubscribe consumers that are told to trim memory.
 */
public interface TrimMemoryListenerRegistry {
    void addOnTrimMemoryListener(Consumer onTrimMemoryListener);

    void removeOnTrimMemoryListener(Consumer onTrimMemoryListener);
}
