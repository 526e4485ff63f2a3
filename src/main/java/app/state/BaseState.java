package app.state;

/**
 * Base of the plain mutable state holders.
 */
public abstract class BaseState {
}
