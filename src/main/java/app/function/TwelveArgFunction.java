/*
 * Declares no methods beyond FunctionBase and is used only as a type.
 */
package app.function;

import app.runtime.FunctionBase;

public interface TwelveArgFunction extends FunctionBase {
}
