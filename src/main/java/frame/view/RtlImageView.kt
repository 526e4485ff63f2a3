/*
 * An image view mirrored horizontally by a 180 degree Y rotation when AppUtils.isRtl() is true at
 * construction.
 */
package frame.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.lifecycle.AppUtils

open class RtlImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {
    init {
        if (AppUtils.isRtl()) {
            rotationY = 180f
        }
    }
}
