package manifest;

import java.util.List;

/**
 * A manifest that can give a copy of itself holding only the streams named by stream keys.
 */
public interface StreamFilterable {
    Object copy(List streamKeys);
}
