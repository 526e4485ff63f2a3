package app.request;

/**
 * Answers a request with a result code and its payload, then tells completion.
 */
public interface Responder {
    void respond(int code, Payload payload, Completion completion);
}
