/*
 * Declares no invoke; only FunctionBase's contract applies to implementers.
 */
package app.function;

import app.runtime.FunctionBase;

public interface FourArgFunction extends FunctionBase {
}
