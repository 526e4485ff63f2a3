package stats

import app.function.NoArgFunction

/**
 * Callback the image editor hands to the ad manager: kind 9 for the ad shown when the editor
 * finishes, 8 for the banner of the editor screen. The editor has nothing left to do once such an
 * ad is done, so invoking it only returns.
 */
class PointStatsManager(val kind: Int) : NoArgFunction {

    override fun invoke(): Any = Unit
}
