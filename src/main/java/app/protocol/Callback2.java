package app.protocol;

/**
 * An enum value carried in a message under a fixed number rather than its ordinal.
 */
public interface Callback2 {
    int getNumber();
}
