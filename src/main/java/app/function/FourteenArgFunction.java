/*
 * Marker extending FunctionBase; it contributes no methods or constants.
 */
package app.function;

import app.runtime.FunctionBase;

public interface FourteenArgFunction extends FunctionBase {
}
