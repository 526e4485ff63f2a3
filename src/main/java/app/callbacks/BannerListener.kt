package app.callbacks

import app.function.NoArgFunction
import logging.LoggerRegistry

/** Told by the ads when the photo page's banner (kind 0) is in its container. */
class BannerListener(val kind: Int) : NoArgFunction {
    override fun invoke(): Any {
        LoggerRegistry.getMain().logDebugLazy { "HomeMediaController:: showBanner: shown" }
        return Unit
    }
}
