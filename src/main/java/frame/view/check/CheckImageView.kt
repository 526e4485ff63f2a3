package frame.view.check

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Keeps a checked flag and adds state_checked to its drawable state, so a selector set as the
 * image shows the checked or the unchecked picture.
 */
class CheckImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var checked = false
        private set

    fun setCheck(check: Boolean) {
        if (checked != check) {
            checked = check
            refreshDrawableState()
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE)
        }
        return state
    }

    companion object {
        private val CHECKED_STATE = intArrayOf(android.R.attr.state_checked)
    }
}
