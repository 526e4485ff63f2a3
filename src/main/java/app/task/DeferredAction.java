package app.task;

/**
 * Work that DeferredTask kind 20 runs when its post comes due.
 */
public interface DeferredAction {
    void execute();
}
