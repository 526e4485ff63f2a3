package userdata

import app.database.ActionLambda
import app.function.OneArgFunction

/**
 * Told whether a native ad was put on screen: the merged ActionLambda under its branch number
 * (29, the full-screen native page, offers its remove-ads link once the ad shows).
 */
class AdLoadCallback(private val kind: Int, private val target: Any, private val adId: String) : OneArgFunction {

    override fun invoke(p1: Any?): Any = ActionLambda(kind, target, adId).invoke(p1) ?: Unit
}
