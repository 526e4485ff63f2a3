package task;

/**
 * The state a background task works on: data holds the last result it stored, null until one
 * is stored or after it is cleared.
 */
public final class TaskState {

    public Object data;
}
