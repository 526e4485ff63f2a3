/*
 * An edit field whose text direction is set once at construction, right-to-left when
 * AppUtils.isRtl() is true, otherwise left-to-right.
 */
package frame.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.lifecycle.AppUtils

open class RtlEditView(context: Context, attrs: AttributeSet?) :
    AppCompatEditText(context, attrs, 0) {
    init {
        textDirection = if (AppUtils.isRtl()) {
            TEXT_DIRECTION_RTL
        } else {
            TEXT_DIRECTION_LTR
        }
    }
}
