package rollout;

/**
 * The rollouts state as the listeners receive it; RolloutsState is the one kind there is.
 */
public abstract class RolloutsBase {
}
