/*
 * Marker extending FunctionBase; no invoke method is declared here.
 */
package app.function;

import app.runtime.FunctionBase;

public interface TwentyOneArgFunction extends FunctionBase {
}
