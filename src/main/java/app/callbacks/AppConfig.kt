package app.callbacks

import app.function.NoArgFunction
import logging.LoggerRegistry

/**
 * Told when the banner of a settings sheet shows; kind 1 is the folder settings sheet. The showing
 * is noted in the debug log.
 */
class AppConfig(val kind: Int) : NoArgFunction {
    override fun invoke(): Any {
        LoggerRegistry.getMain().logDebugLazy { "SettingsDialogTT:: showBannerAd: kind: $kind" }
        return Unit
    }
}
