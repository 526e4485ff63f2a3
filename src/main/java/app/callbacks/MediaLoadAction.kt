package app.callbacks

import app.function.NoArgFunction

/**
 * The log line of a reload of the photo page (kind 0): how long sorting took since startTime, how
 * many items came out and for which tab.
 */
class MediaLoadAction(val startTime: Long, val owner: HomeMediaController, val list: List<*>?, val kind: Int) : NoArgFunction {
    override fun invoke(): Any =
        "MediaDataManagerTT:: reloadMedia: type: ${owner.displayType}, size: ${list?.size}, " +
            "cost: ${System.currentTimeMillis() - startTime}"
}
