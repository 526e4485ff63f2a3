/*
 * Type marker over FunctionBase, with no methods declared here.
 */
package app.function;

import app.runtime.FunctionBase;

public interface NineteenArgFunction extends FunctionBase {
}
