/*
 * Pure marker interface extending FunctionBase, with no extra methods.
 */
package app.function;

import app.runtime.FunctionBase;

public interface FifteenArgFunction extends FunctionBase {
}
