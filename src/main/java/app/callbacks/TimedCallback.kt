package app.callbacks

import app.function.NoArgFunction

/**
 * Log text of a timed step (kind 1: loading the vault grid): how long it took since startMs and
 * how many items it gave.
 */
class TimedCallback(val startMs: Long, val owner: Any?, val items: List<*>?, val kind: Int) : NoArgFunction {

    override fun invoke(): Any =
        "loadMedia: size: ${items?.size}, time: ${System.currentTimeMillis() - startMs}"
}
