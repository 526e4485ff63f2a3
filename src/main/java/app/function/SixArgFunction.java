/*
 * Six-argument callable; all arguments and the result are untyped Objects, so callers cast.
 */
package app.function;

import app.runtime.FunctionBase;

public interface SixArgFunction extends FunctionBase {

    /**
     * Invoke the function.
     */
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6);

}
