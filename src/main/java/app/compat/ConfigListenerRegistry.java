package app.compat;

import app.util.Listener;

/**
 * Adds and removes listeners for configuration change notifications.
 */
public interface ConfigListenerRegistry {
    void addOnConfigurationChangedListener(Listener onConfigurationChangedListener);

    void removeOnConfigurationChangedListener(Listener onConfigurationChangedListener);
}
