/*
 * Zero-argument callable; the log builders here return their message from it.
 */
package app.function;

import app.runtime.FunctionBase;

public interface NoArgFunction extends FunctionBase {

    /**
     * Invoke the function.
     */
    public Object invoke();

}
