package app.provider;

/**
 * Hands out a value that may only be available later; get returns null until it is.
 */
public interface BridgeSupplier {
    Object get();
}
