package base

import app.base.MultiAction
import app.function.NoArgFunction

/**
 * A callback that works on the host it was built with. The work for each kind is MultiAction's:
 * 4, built with the application, reopens HomeActivity in a fresh task 100 ms later once the
 * language has changed.
 */
class ContextCallback(val host: Any?, val kind: Int) : NoArgFunction {

    override fun invoke(): Any? = MultiAction(host, kind).invoke()
}
