package app.handle;

/**
 * What EventForwarder.addListener hands back for a stored listener.
 */
public final class ListenerHandle {
    public final int kind;

    public ListenerHandle(int kind) {
        this.kind = kind;
    }
}
