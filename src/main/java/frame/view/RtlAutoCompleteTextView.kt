/*
 * An auto-complete text field whose text direction is set once at construction from
 * AppUtils.isRtl(), right-to-left or left-to-right.
 */
package frame.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import app.lifecycle.AppUtils

open class RtlAutoCompleteTextView(context: Context, attrs: AttributeSet?) :
    AppCompatAutoCompleteTextView(context, attrs, 0) {
    init {
        textDirection = if (AppUtils.isRtl()) {
            TEXT_DIRECTION_RTL
        } else {
            TEXT_DIRECTION_LTR
        }
    }
}
