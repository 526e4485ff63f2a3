/*
 * Type marker over FunctionBase; it declares no methods of its own.
 */
package app.function;

import app.runtime.FunctionBase;

public interface EighteenArgFunction extends FunctionBase {
}
