/*
 * Drives several unrelated view animations from one ValueAnimator listener, with the behavior
 * chosen by the integer kind fixed at construction. On each frame, onAnimationUpdate reads the
 * animator's current value and applies it to target and source, whose concrete types depend on
 * kind. The branches invalidate a view, feed a gesture view, set app bar elevation, slide an album
 * list, cross-fade two views, or step a crop rectangle. The handler keeps no state of its own; the
 * crop branch relies on the RectAnimator holding the previous frame's rectangle.
 */
package app.animation

import album.binding.AlbumPickerBinding
import album.ui.AlbumPickerView
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.app.N_2
import app.config.MultiCallback
import app.crop.RectAnimator
import app.crop.ScaleLogMessage
import app.gesture.AnimatedHolder
import app.log.LogDispatcher
import app.util.InlineUtils
import app.work.coroutine.LogFormat
import com.brinelin.image.crop.view.CropImageView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.shape.MaterialShapeDrawable
import com.brisafen.lock.gesture_lock.gesture.GestureView

class AnimationUpdateHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val source: Any?
) : ValueAnimator.AnimatorUpdateListener {

    // Constructor for case 4
    constructor(source: View, target: View) : this(4, target, source)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Kinds 0 to 4 select the named branches, and every other value falls to the crop branch.
        // Target and source are cast without checks, so a pair that doesn't match the kind throws
        // ClassCastException on the first update.
        when (kind) {
            0 -> {
                val view = ((target as MultiCallback).target as N_2).i.parent as View
                view.invalidate()
                return
            }
            1 -> {
                // Expects an Int-valued animator such as one from ValueAnimator.ofInt;
                // postInvalidate lets the redraw be requested off the UI thread too.
                val intValue = animation.animatedValue as Int
                (target as AnimatedHolder).animatedValue = intValue
                (source as GestureView).postInvalidate()
                return
            }
            2 -> {
                val layout = target as AppBarLayout
                val materialShapeDrawable = source as MaterialShapeDrawable
                val floatValue = animation.animatedValue as Float
                materialShapeDrawable.setElevation(floatValue)
                val drawable: Drawable? = layout.statusBarForeground
                if (drawable is MaterialShapeDrawable) {
                    drawable.setElevation(floatValue)
                }
                // no listener type is ever instantiated, so any element is unexpected
                val iterator = (AppBarLayout::class.java.getDeclaredField("liftOnScrollListeners").apply { isAccessible = true }.get(layout) as List<*>).iterator()
                if (iterator.hasNext()) {
                    throw LogFormat.unexpectedItem(iterator)
                }
                return
            }
            3 -> {
                val value = animation.animatedValue as Float
                val albumPickerView = target as AlbumPickerView
                // When the list is not chosen, progress is reversed. For example, value 0.25 gives
                // completion 0.75 and translationY of -0.25 × listHeight. Completion 1 leaves the
                // layout at 0, and completion 0 shifts it up by the full listHeight.
                val completionValue = if (!albumPickerView.isListChosen) 1.0f - value else value
                val binding = source as AlbumPickerBinding
                binding.albumLayout.translationY = (1.0f - completionValue) * -albumPickerView.listHeight
                return
            }
            4 -> {
                val fraction = animation.animatedValue as Float
                val alpha1 = 1 - fraction
                val view1 = source as View
                view1.alpha = alpha1
                val view2 = target as View
                view2.alpha = fraction
                return
            }
            else -> {
                val fraction = animation.animatedValue as Float
                val cropImageView = source as CropImageView
                val paint = cropImageView.paint
                val rectAnimator = target as RectAnimator
                val currentRect = rectAnimator.currentRect
                val tempRect = rectAnimator.tempRect
                // currentRect keeps the last frame's rectangle before tempRect moves, so the width
                // and height ratios below are the scale step since the previous frame, not since
                // the start.
                currentRect.set(tempRect)
                val startRect = rectAnimator.startRect
                val startLeft = startRect.left
                val endRect = rectAnimator.endRect
                tempRect.left = InlineUtils.interpolate(endRect.left, startLeft, fraction, startLeft)
                val startTop = startRect.top
                tempRect.top = InlineUtils.interpolate(endRect.top, startTop, fraction, startTop)
                val startRight = startRect.right
                tempRect.right = InlineUtils.interpolate(endRect.right, startRight, fraction, startRight)
                val startBottom = startRect.bottom
                tempRect.bottom = InlineUtils.interpolate(endRect.bottom, startBottom, fraction, startBottom)
                if (rectAnimator.running) {
                    val startIndex = rectAnimator.startValue
                    // Alpha moves linearly from startValue to endValue; for example, start 0 and
                    // end 255 at fraction 0.5 give 127.5, truncated to 127.
                    paint.alpha = ((rectAnimator.endValue - startIndex) * fraction + startIndex).toInt()
                }
                val width = tempRect.width() / currentRect.width()
                val height = tempRect.height() / currentRect.height()
                val left = tempRect.left
                val divisor = 2f
                val pivotX = tempRect.width() / divisor + left
                val top = tempRect.top
                val pivotY = tempRect.height() / divisor + top
                LogDispatcher.logLazy(ScaleLogMessage(width, height, pivotX, pivotY))
                val centerX = tempRect.centerX() - currentRect.centerX()
                val centerY = tempRect.centerY() - currentRect.centerY()
                val matrix = cropImageView.transformMatrix
                // The image is first shifted by how far the rectangle's center moved, then scaled
                // about the new center. It then gets the computed image matrix, and the crop rect
                // is replaced with tempRect before redrawing.
                matrix.postTranslate(centerX, centerY)
                cropImageView.updateMatrix(matrix)
                matrix.postScale(width, height, pivotX, pivotY)
                cropImageView.imageMatrix = cropImageView.computeImageMatrix()
                cropImageView.cropState.changed = true
                cropImageView.cropRect.set(tempRect)
                cropImageView.invalidate()
                return
            }
        }
    }
}
