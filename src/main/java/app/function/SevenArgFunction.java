/*
 * Marker extending FunctionBase; it declares no invoke of its own.
 */
package app.function;

import app.runtime.FunctionBase;

public interface SevenArgFunction extends FunctionBase {
}
