/*
 * Inflates the more-menu layout into a dialog, wires its seven rows by index to the MoreMenuItem
 * entries, and pins the window to the top end corner, sized to its content; a tap outside closes
 * it.
 */
package app.callbacks

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.AlphaRowsBinding
import app.function.OneArgFunction
import com.brisafen.home.R
import com.brisafen.home.ui.activity.HomeActivity

/**
 * The photo page's "more" menu. Each row hands its MoreMenuItem to action and closes the menu; the
 * rows stand in the order of MoreMenuItem.
 */
class AppState(activity: HomeActivity, val action: OneArgFunction) : Dialog(activity) {

    init {
        val binding: AlphaRowsBinding =
            DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.home_dialog_more, null, false)
        setContentView(binding.root)
        val rows = listOf(
            binding.alphaRowA,
            binding.alphaRowB,
            binding.alphaRowC,
            binding.alphaRowD,
            binding.alphaRowE,
            binding.alphaRowF,
            binding.alphaRowG,
        )
        // Rows are matched by index, so rows needs at least as many entries as MoreMenuItem: EDIT
        // goes to alphaRowA and TRASH to alphaRowG.
        MoreMenuItem.values().forEachIndexed { index, item ->
            rows[index].setOnClickListener {
                // The menu is dismissed before action runs, so action sees it already closed.
                dismiss()
                action.invoke(item)
            }
        }
        setCanceledOnTouchOutside(true)
        window?.let {
            it.setGravity(Gravity.TOP or Gravity.END)
            // Wrap-content on both axes lets the window take the size of its rows.
            it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
