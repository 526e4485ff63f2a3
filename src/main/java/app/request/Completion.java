package app.request;

/**
 * Told when a Responder has answered.
 */
public interface Completion {
}
