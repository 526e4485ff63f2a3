package encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * The encoder to use for each class; a later registration for the same class replaces the
 * earlier one.
 */
public final class ClassRegistry {
    public final Map<Class<?>, Object> encoders = new HashMap<>();

    public ClassRegistry register(Class<?> type, Object encoder) {
        encoders.put(type, encoder);
        return this;
    }
}
