/*
 * Adds no members to FunctionBase and serves only as a type.
 */
package app.function;

import app.runtime.FunctionBase;

public interface TwentyTwoArgFunction extends FunctionBase {
}
