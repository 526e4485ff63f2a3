/*
 * Lets callers subscribe and unsubscribe consumers that are told of configuration changes.
 */
package app.compat;

import androidx.core.util.Consumer;

public interface ConfigListenerRegistry {
    void addOnConfigurationChangedListener(Consumer onConfigurationChangedListener);

    void removeOnConfigurationChangedListener(Consumer onConfigurationChangedListener);
}
