/*
 * Five states, IDEA, LOADING, SUCCESS_REWARD, SUCCESS_INT and LOAD_FAIL, whose ordinals follow
 * declaration order.
 */
package dialog;

public enum RewardAdState {
    IDEA,
    LOADING,
    SUCCESS_REWARD,
    SUCCESS_INT,
    LOAD_FAIL
}
