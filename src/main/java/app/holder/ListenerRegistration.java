package app.holder;

import java.util.Set;

import app.measure.CountCallback;

/**
 * The "fiam" origin's listener: the callback to tell and the event names it listens for.
 */
public final class ListenerRegistration {
    public final byte flag;
    public final int kind;
    public CountCallback callback;
    public Set<String> entries;

    public ListenerRegistration(byte flag, int kind) {
        this.flag = flag;
        this.kind = kind;
    }
}
