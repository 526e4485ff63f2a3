/*
 * Frame layout that keeps a single CaptureRelativeLayout child at its full measured size, centred
 * on this group, even when that size exceeds the group's bounds.
 */
package com.callevex.collage.save

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import collagekit.LayoutSizeLogger
import logging.LoggerRegistry

class UnSpecifyViewGroup(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // With zero children or several, the default FrameLayout placement stands.
        if (childCount != 1) {
            return
        }
        val child = getChildAt(0)
        if (child is CaptureRelativeLayout) {
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            LoggerRegistry.logger.logDebugLazy(LayoutSizeLogger(childWidth, childHeight, 0, this))
            // Center the child at its full measured size, even when it is larger than this group
            val offsetX = (childWidth - (right - left)) / -2
            val offsetY = (childHeight - (bottom - top)) / -2
            // Example: a 1200x1200 child in a 1000x800 group gets offsets -100 and -200. It spans
            // -100 to 1100 horizontally and -200 to 1000 vertically.
            child.layout(offsetX, offsetY, childWidth + offsetX, childHeight + offsetY)
        }
    }

    companion object {
        const val DEFAULT_PADDING = 0
    }
}
