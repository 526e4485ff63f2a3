/*
 * Adds no members beyond FunctionBase and is used only as a type.
 */
package app.function;

import app.runtime.FunctionBase;

public interface NineArgFunction extends FunctionBase {
}
