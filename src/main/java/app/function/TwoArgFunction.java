/*
 * Two-argument callable; FolderCreateTask implements it to take a scope and a continuation.
 */
package app.function;

import app.runtime.FunctionBase;

public interface TwoArgFunction extends FunctionBase {

    /**
     * Invoke the function.
     */
    public Object invoke(Object p1, Object p2);

}
