/*
 * Callback interface that takes one untyped value and returns nothing.
 */
package app.util.callback;

public interface SingleArgCallback {
    void call(Object value);
}
