/*
 * Runs as the no-argument callback that ExitDialog.show hands to the ad loaders, and updates the
 * views of a mode-0 exit dialog when a banner is about to be shown.
 */
package dialog

import android.view.View
import app.ui.binding.AlphaFrameBinding
import app.function.NoArgFunction
import logging.LoggerRegistry

class BannerAdCallback(val dialog: ExitDialog,
    val kind: Int
): NoArgFunction {
    override fun invoke(): Any? {
        // Both kinds do the same work, so the inner-banner and regular-banner paths leave the
        // dialog's views in identical states.
        when (kind) {
            0 -> {
                LoggerRegistry.d { "showBannerAd: to show" }
                val binding = dialog.content as AlphaFrameBinding
                binding.imageView.visibility = View.GONE
                binding.topDivider.visibility = View.VISIBLE
                binding.bottomDivider.visibility = View.GONE
            }
            else -> {
                LoggerRegistry.d { "showBannerAd: to show" }
                val binding = dialog.content as AlphaFrameBinding
                binding.imageView.visibility = View.GONE
                binding.topDivider.visibility = View.VISIBLE
                binding.bottomDivider.visibility = View.GONE
            }
        }
        return Unit
    }
}
