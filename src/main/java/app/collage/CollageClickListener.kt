/*
 * Handles clicks on collage screen controls, with the type given at construction picking the
 * action. Type 1 opens the unlock dialog, types 0 and 2 both open the exit dialog, and any other
 * type starts saving. Saving shows a CollageSaveView over the content with a blurred snapshot
 * behind it. The view is created on first use and kept in activity.backPressHelper, so later
 * clicks reuse it.
 */
package app.collage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.View
import android.view.ViewGroup
import app.collage3.CollageSaveView
import com.callevex.collage.CollageActivity
import app.config.BlurKit

class CollageClickListener(private val activity: CollageActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            1 -> {
                ourEvent("collage_vip_pro_click")
                activity.showUnlockDialog()
            }
            0 -> {
                ourEvent("collage_click_back")
                activity.showExitDialog()
            }
            2 -> {
                ourEvent("collage_click_back")
                activity.showExitDialog()
            }
            else -> {
                val config = activity.config
                // When canExport() returns true the unlock dialog is shown instead and nothing is
                // saved.
                if (config.canExport()) {
                    activity.showUnlockDialog()
                } else {
                    ourEvent("collage_click_save")
                    config.setLayout(null)
                    activity.binding?.let {
                        if (activity.backPressHelper == null) {
                            activity.backPressHelper = CollageSaveView(activity, it.clContent, config, it)
                        }
                        ourEvent("collage_save_dialog_show")
                        activity.backPressHelper?.let { saveView ->
                            val root = saveView.container
                            val itemView = saveView.contentView
                            (itemView.parent as? ViewGroup)?.removeView(itemView)
                            // A failure here is caught so the panel still opens, just without a
                            // blurred background; for example, a root with zero size makes
                            // createBitmap throw.
                            try {
                                // blur a downscaled snapshot of the content, then scale it back to full size
                                val skipGauss = BlurKit.getInstance().fastBlur(root, 25, 0.12f)
                                // The target bitmap matches the root's full size, so the scaled-up
                                // blur fills it.
                                val bit = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                                val canvas = Canvas(bit)
                                val matrix = Matrix()
                                matrix.postScale(8.403361f, 8.403361f)
                                canvas.drawBitmap(
                                    skipGauss,
                                    matrix,
                                    null
                                )
                                saveView.binding?.ivBlurBackground?.setImageBitmap(bit)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            saveView.activity.applySystemBarColors(
                                -11253386, -11253386
                            )
                            root.addView(itemView)
                            saveView.isShowing = true
                        }
                    }
                }
            }
        }
    }
}
