package app.assignment;

import java.util.HashMap;
import java.util.Map;

/**
 * The analytics bridge supplier that experiment choices are reported through, and the choice id
 * last reported per key (guarded by armChoices itself), so each choice is reported once.
 */
public final class ExperimentState {
    public final Object bridge;
    public final Map<String, String> armChoices = new HashMap<>();

    public ExperimentState(Object bridge) {
        this.bridge = bridge;
    }
}
