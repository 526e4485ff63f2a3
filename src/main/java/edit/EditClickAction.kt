package edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import app.home.nav.UiEventHandler
import app.solver.ListMode
import app.ui.binding.EditMorePopupBinding
import com.brisafen.common.view.CommonEditTopView

/**
 * A button of the edit bar: index 0 restore, 1 remove, 2 move, 3 copy, 4 delete, 5 more and
 * 6 close. The listener the screen set on the bar gets the button's action code, the one the
 * screens' handlers switch on: 1 close, 2 restore, 3 remove, 4 move, 5 copy, 7 delete. More opens
 * the edit more popup, whose rows (lock, rename, open, move, copy, share, cover, set as, print)
 * report through the bar's UiEventHandler kind 15.
 */
class EditClickAction(private val view: CommonEditTopView, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val code = when (index) {
            0 -> 2
            1 -> 3
            2 -> 4
            3 -> 5
            4 -> 7
            5 -> return showMore(v)
            6 -> 1
            else -> return
        }
        view.clickListener?.invoke(code)
    }

    private fun showMore(anchor: View?) {
        val binding = DataBindingUtil.inflate<EditMorePopupBinding>(LayoutInflater.from(view.context), com.brisafen.albumhelper.R.layout.edit_more_popup, null, false)
        val popup = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val rows = arrayOf(binding.llOption1, binding.llOption2, binding.llOption3, binding.llOption4, binding.llOption5,
            binding.llOption6, binding.llOption7, binding.llOption8, binding.llOption9)
        rows.forEachIndexed { i, row ->
            // Renaming, opening, cover, set as and print act on one item.
            if (view.selectedCount != 1 && i in intArrayOf(1, 2, 6, 7, 8)) row.visibility = View.GONE
            row.setOnClickListener {
                popup.dismiss()
                UiEventHandler(view, 15).invoke(ListMode.values()[i])
            }
        }
        view.moreMenu = popup
        popup.showAsDropDown(anchor ?: view)
    }
}
