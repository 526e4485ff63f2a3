/*
 * Runs one of two UI actions for the remove-background screen, chosen by mode. Mode 0 closes the
 * activity. Any other value computes the size at which the shade image's drawable fits its view.
 * That size is applied to the transparent background, the result image and the save line, so all
 * three share one width and height. It then cancels the activity's animator and posts a
 * SkipRunnable to the shade view.
 */
package removebg

import com.callevex.removebg.RemoveBgActivity
import app.dispatch.SkipRunnable
import logging.LoggerRegistry

class RemoveBgFinishOrLayoutAction(
    val activity: RemoveBgActivity,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        return when (mode) {
            0 -> {
                val pendingMedia = RemoveBgActivity.pendingMedia
                this.activity.finish()
                Unit
            }

            else -> {
                val activity = this.activity
                val binding = activity.binding
                // Without a binding or drawable the resize is skipped, but the animator cancel and
                // the post below still run.
                if (binding != null) {
                    val shadeImageView = binding.shadeImage
                    val drawable = shadeImageView.drawable
                    if (drawable != null) {
                        val width = shadeImageView.width
                        val height = shadeImageView.height
                        val desiredWidth = drawable.intrinsicWidth
                        val desiredHeight = drawable.intrinsicHeight
                        val aspectRatio = desiredWidth * 1.0f / desiredHeight
                        val imageRatio = width.toFloat() * 1.0f / height.toFloat()
                        // Fit the drawable inside the view while keeping its aspect ratio
                        val scaledWidth: Int
                        val scaledHeight: Int
                        // Example: a 1000x500 view has ratio 2.0 and a 400x400 drawable has ratio
                        // 1.0, so this branch gives width 500 * 1.0 = 500 and height 500, a
                        // 500x500 box with empty space left and right.
                        if (imageRatio > aspectRatio) {
                            scaledWidth = (height.toFloat() * aspectRatio).toInt()
                            scaledHeight = height
                        } else {
                            // Example: a 500x1000 view has ratio 0.5, below 1.0, so width stays
                            // 500 and height is 500 / 1.0 = 500.
                            scaledHeight = (width.toFloat() / aspectRatio).toInt()
                            scaledWidth = width
                        }
                        val sizeInfo = ImageLayoutInfo(
                            width,
                            height,
                            desiredWidth,
                            desiredHeight,
                            scaledWidth,
                            scaledHeight
                        )
                        // Logs the view, intrinsic and fitted sizes for debugging.
                        LoggerRegistry.dispatcher.logDebugLazy(sizeInfo)
                        val transBg = binding.transBg
                        val layoutParams = transBg.layoutParams
                        layoutParams.width = scaledWidth
                        layoutParams.height = scaledHeight
                        // The params are assigned back, not only mutated, because setting
                        // layoutParams is what makes the view request a new layout.
                        transBg.layoutParams = layoutParams
                        val ivRemoveBg = binding.ivRemoveBg
                        val layoutParams2 = ivRemoveBg.layoutParams
                        layoutParams2.width = scaledWidth
                        layoutParams2.height = scaledHeight
                        ivRemoveBg.layoutParams = layoutParams2
                        val llSaveLine = binding.llSaveLine
                        val layoutParams3 = llSaveLine.layoutParams
                        layoutParams3.width = scaledWidth
                        layoutParams3.height = scaledHeight
                        llSaveLine.layoutParams = layoutParams3
                    }
                }
                // A null animator is skipped by the safe call.
                activity.animator?.cancel()
                // post queues the runnable on the UI thread to run later rather than inline.
                activity.binding?.shadeImage?.let { view ->
                    view.post(
                        SkipRunnable(
                            12,
                            view,
                            activity
                        )
                    )
                }
                Unit
            }
        }
    }
}
