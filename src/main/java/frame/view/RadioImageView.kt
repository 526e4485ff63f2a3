package frame.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.callbacks.ClickHandler

/**
 * A tap shows checkedResId or uncheckedResId, whichever isCheckedState names at that moment.
 */
class RadioImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var isCheckedState = false
    var checkedResId = 0
    var uncheckedResId = 0

    init {
        setOnClickListener(ClickHandler(this, 27))
    }
}
