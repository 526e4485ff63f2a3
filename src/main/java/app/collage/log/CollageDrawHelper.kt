package app.collage.log

import android.graphics.Bitmap
import android.graphics.RectF
import collage.DragInfo
import com.callevex.collage.layout.CollageViewGroup

/**
 * Drawing state of a collage: the handle picture drawn on the draggable sides of the chosen cell,
 * its size and offset, and the handle areas drawn last, which touches are tested against.
 */
class CollageDrawHelper(val viewGroup: CollageViewGroup) {
    var handleBitmap: Bitmap? = null
    var handleWidth = 0f
    var handleHeight = 0f
    var handleOffset = 0f
    val handleRects = ArrayList<DragInfo>()
    val bounds = RectF()
}
