package app.request;

/**
 * What a Responder answers with.
 */
public interface Payload {
}
