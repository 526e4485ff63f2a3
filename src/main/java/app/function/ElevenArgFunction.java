/*
 * Adds nothing to FunctionBase; implementers need only what it requires.
 */
package app.function;

import app.runtime.FunctionBase;

public interface ElevenArgFunction extends FunctionBase {
}
