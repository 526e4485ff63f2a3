package app.runtime;

/**
 * Common supertype of the function interfaces; it declares nothing itself.
 */
public interface FunctionBase {
}
