/*
 * Handles callbacks for CropControlsPanel, chosen by kind: kind 0 is given to the ratio adapter
 * and receives a tapped CropRatio, while any other kind is the crop view's rotate listener and
 * receives a Float angle. Both branches return Unit.
 */
package app.imageedit.crop

import analytics.AnalyticsHolder
import app.function.OneArgFunction
import com.brinelin.image.crop.view.RulerCycleView
import com.brinelin.image.crop.view.CropImageView
import events.EventLogger
import logging.LoggerRegistry

class EditEventHandler(
    val owner: CropControlsPanel,
    val kind: Int
) : OneArgFunction {

    override fun invoke(v: Any?): Any {
        when (kind) {

            0 -> {
                // The cast throws ClassCastException if kind 0 is handed anything but a CropRatio.
                val cropRatio = v as CropRatio
                val optValue = cropRatio

                EventLogger.logEvent(
                    "image_edit_crop_click_ratio",
                    null,
                    LoggerRegistry.instance
                )

                // Logged a second time, to Firebase Analytics, only when the holder has an
                // instance.
                val analytics = AnalyticsHolder.firebaseAnalytics
                if (analytics != null) {
                    analytics.a.f(null, null, "image_edit_crop_click_ratio", false)
                }

                // The crop rate is applied only when the activity's binding is non-null; the panel
                // flags below are updated either way.
                val some = owner.activity.binding
                if (some != null) {
                    val cropView: CropImageView? = owner.cropView
                    cropView?.setCropRate(optValue)
                }

                // Picking a ratio reveals the confirm button; refreshVisibility must run after the
                // flag changes for the view to update.
                owner.bottomVisible = true
                owner.suppressRotate = false
                owner.refreshVisibility()

                return Unit
            }

            else -> {
                // Keeps the ruler in step with rotations made on the crop view; nothing happens
                // when the panel has no binding.
                val angle = v as Float
                val binding = owner.binding
                val ruler: RulerCycleView?
                if (binding != null) {
                    val rulerView = binding.ruler
                    ruler = rulerView
                } else {
                    ruler = null
                }
                ruler?.curValue = angle

                return Unit
            }
        }
    }
}
