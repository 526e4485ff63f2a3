/*
 * Type marker over FunctionBase, declaring no methods of its own.
 */
package app.function;

import app.runtime.FunctionBase;

public interface SixteenArgFunction extends FunctionBase {
}
