package overlay

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import torrivan.TorriVanHelper

/**
 * Makes the full-screen overlay of a helper in its activity role (kind 0): an empty frame that
 * fills its parent.
 */
class OverlayViewProvider(val helper: TorriVanHelper, val kind: Int) : () -> ViewGroup {

    override fun invoke(): ViewGroup {
        val activity = helper.primary as Activity
        return FrameLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
