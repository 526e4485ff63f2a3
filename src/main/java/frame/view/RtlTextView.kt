/*
 * A text view that takes right-to-left or left-to-right text direction from AppUtils.isRtl() once,
 * when it is constructed.
 */
package frame.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.lifecycle.AppUtils

open class RtlTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {
    init {
        textDirection = if (AppUtils.isRtl()) {
            TEXT_DIRECTION_RTL
        } else {
            TEXT_DIRECTION_LTR
        }
    }
}
