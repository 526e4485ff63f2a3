package edit

import android.view.View
import com.brisafen.common.view.CommonEditTopView

/**
 * A button of the edit bar: index 0 restore, 1 remove, 2 move, 3 copy, 4 delete, 5 more and
 * 6 close. The listener the screen set on the bar gets the button's action code, the one the
 * screens' handlers switch on: 1 close, 2 restore, 3 remove, 4 move, 5 copy, 7 delete.
 */
class EditClickAction(private val view: CommonEditTopView, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val code = when (index) {
            0 -> 2
            1 -> 3
            2 -> 4
            3 -> 5
            4 -> 7
            6 -> 1
            else -> return
        }
        view.clickListener?.invoke(code)
    }
}
