/*
 * Single-argument callable with an untyped Object argument and result, so callers cast.
 */
package app.function;

import app.runtime.FunctionBase;

public interface OneArgFunction extends FunctionBase {

    /**
     * Invoke the function.
     */
    public Object invoke(Object p1);

}
