/*
 * Adds nothing to FunctionBase; implementers need only satisfy its contract.
 */
package app.function;

import app.runtime.FunctionBase;

public interface TenArgFunction extends FunctionBase {
}
