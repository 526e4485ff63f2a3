/*
 * Marker interface extending FunctionBase, without any extra members.
 */
package app.function;

import app.runtime.FunctionBase;

public interface ThirteenArgFunction extends FunctionBase {
}
