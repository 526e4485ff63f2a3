package edit

import android.view.View
import com.brisafen.common.view.CommonEditTopView

/**
 * A button of the edit bar: index 0 restore, 1 remove, 2 move, 3 copy, 4 delete, 5 more and
 * 6 close. The click is handed, as that index, to the listener the screen set on the bar.
 */
class EditClickAction(private val view: CommonEditTopView, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        view.clickListener?.invoke(index)
    }
}
