package json;

/**
 * Something that, asked for its value, fails with the error it was made for.
 */
public interface Failing {
    Object raise();
}
