/*
 * Adds no members to FunctionBase and serves only as a type marker.
 */
package app.function;

import app.runtime.FunctionBase;

public interface EightArgFunction extends FunctionBase {
}
