package rollout;

import encoding.ClassRegistry;

/**
 * Rollout and RolloutAssignment share one encoder, registered once when this class is initialized.
 */
public abstract class Rollout {
    public static final int STATE;

    static {
        STATE = 0;
        // The registry is only used to register the encoder for both types; it is not kept.
        final ClassRegistry registry = new ClassRegistry();
        registry.register(Rollout.class, RolloutEncoder.instance);
        registry.register(RolloutAssignment.class, RolloutEncoder.instance);
    }
}
