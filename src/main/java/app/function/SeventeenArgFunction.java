/*
 * Adds no members to FunctionBase and serves purely as a type marker.
 */
package app.function;

import app.runtime.FunctionBase;

public interface SeventeenArgFunction extends FunctionBase {
}
