/*
 * Pure marker over FunctionBase; it contributes no members of its own.
 */
package app.function;

import app.runtime.FunctionBase;

public interface TwentyArgFunction extends FunctionBase {
}
