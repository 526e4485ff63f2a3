package rollout;

/**
 * The one encoder that Rollout registers for itself and for RolloutAssignment.
 */
final class RolloutEncoder {
    static final RolloutEncoder instance = new RolloutEncoder();

    private RolloutEncoder() {
    }
}
