package userdata

import app.function.OneArgFunction
import com.brisafen.common.advert.nativepage.NativeScreenActivity
import logging.LoggerRegistry

/**
 * Told whether a native ad was put on screen. Kind 29 is the full-screen native page: a page with
 * no ad to show closes at once.
 */
class AdLoadCallback(private val kind: Int, private val target: Any, private val adId: String) : OneArgFunction {

    override fun invoke(p1: Any?): Any {
        val shown = p1 as Boolean
        LoggerRegistry.d { "NativeScreen:: show: adId: $adId, shown: $shown" }
        if (kind == 29 && !shown) {
            (target as NativeScreenActivity).finish()
        }
        return Unit
    }
}
