/*
 * Scales its first child uniformly so the child's width fills the frame, and takes the scaled
 * child height as its own. It centres every child. onMeasure works out the scale, and onLayout
 * places children by their unscaled sizes. applyScale sets the first child's width to the value
 * c_2.y(context) returns.
 */
package frame.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.applovin.impl.sdk.utils.b_2
import com.bumptech.glide.c_2

class ScreenScaleFrameLayout(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs) {

    init {
        post(b_2(14, context, this))
    }

    private fun setScaleInfo(scaleWidth: Int) {
        // Only the first child is resized; with no children nothing changes.
        if (childCount > 0) {
            val child = getChildAt(0)
            val layoutParams = child.layoutParams
            layoutParams.width = scaleWidth
            child.layoutParams = layoutParams
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val childCount = childCount
        val width = r - l
        val height = b - t
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // Children are centred by unscaled size; with the default centre pivot, a 540 px child
            // at left 270 in a 1080 px frame, scaled by 2.0, spans the full width.
            val cl = (width - childWidth) / 2
            val cr = cl + childWidth
            val ct = (height - childHeight) / 2
            val cb = ct + childHeight
            child.layout(cl, ct, cr, cb)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (childCount > 0) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val child = getChildAt(0)
            val chHeight = child.measuredHeight
            val chWidth = child.measuredWidth
            // Example: a 1080 px frame and a 540 × 300 child give scale 2.0 and height 600; a zero
            // width keeps the previous scale.
            if (width > 0 && chWidth > 0) {
                val scaleX = width * 1.0f / chWidth
                child.scaleX = scaleX
                child.scaleY = scaleX
            }
            setMeasuredDimension(width, (child.scaleY * chHeight).toInt())
        }
    }

    companion object {
        fun applyScale(context: Context, scaleLayout: ScreenScaleFrameLayout) {
            scaleLayout.setScaleInfo(c_2.y(context))
        }
    }
}
