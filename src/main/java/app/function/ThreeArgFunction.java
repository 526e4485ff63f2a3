/*
 * Three-argument callable; arguments and result are untyped, so callers must cast.
 */
package app.function;

import app.runtime.FunctionBase;

public interface ThreeArgFunction extends FunctionBase {

    /**
     * Invoke the function.
     */
    public Object invoke(Object p1, Object p2, Object p3);

}
