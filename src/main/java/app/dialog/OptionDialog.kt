/*
 * Shows a dialog for choosing one of three theme modes, starting from ThemeHelper.themeMode.
 * Tapping a row only changes the local mode and redraws the indicators and label colors. The
 * callback gets the chosen mode on confirm, or the starting mode on close. Back press and outside
 * taps do not dismiss it.
 */
package app.dialog

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseActivity
import app.binding.DialogBinding
import com.google.android.gms.internal.play_billing.B_2
import theme.ThemeHelper

class OptionDialog(private val activity: BaseActivity, private val callback: (theme: Int) -> Unit) :
    Dialog(activity, R.style.base_dialog) {
    private val defaultMode = ThemeHelper.themeMode
    private var mode = defaultMode
    private val labelViews: ArrayList<TextView>
    private val indicatorViews: ArrayList<View>

    init {
        val b = DialogBinding.inflate(LayoutInflater.from(activity))
        labelViews = arrayListOf(b.optionLabel1, b.optionLabel2, b.optionLabel3)
        indicatorViews = arrayListOf(b.optionIndicator1, b.optionIndicator2, b.optionIndicator3)
        setContentView(b.root)
        refreshState()
        // Rows map to modes in reverse: layout 1 gives mode 3, layout 2 gives mode 2 and layout 3
        // gives mode 1.
        b.optionLayout3.setOnClickListener { onOptionClick(1) }
        b.optionLayout1.setOnClickListener { onOptionClick(3) }
        b.optionLayout2.setOnClickListener { onOptionClick(2) }
        B_2.K(b.tvConfirm, 100L) { dismiss(); callback(mode) }
        B_2.K(b.ivClose, 100L) { dismiss(); callback(defaultMode) }
    }

    private fun onOptionClick(_mode: Int) {
        if (mode != _mode) {
            mode = _mode
            refreshState()
        }
    }

    private fun refreshState() {
        // row index of the currently selected mode
        val index = when (mode) {
            2 -> 1
            3 -> 0
            else -> 2
        }
        indicatorViews.forEachIndexed { i, v ->
            v.visibility = if (i == index) View.VISIBLE else View.GONE
        }
        val labelColor = if (activity.isDarkTheme()) activity.getColor(R.color.colorThemeBlue) else activity.getColor(R.color.red)
        val normalColor = B_2.r(R.attr.colorLabel, activity)
        labelViews.forEachIndexed { i, tv ->
            tv.setTextColor(if (i == index) labelColor else normalColor)
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog takes 85 percent of the screen width, for example 918 pixels on a 1080-pixel
        // screen, with height wrapping its content.
        activity.resources?.displayMetrics?.widthPixels?.let { widthPixels ->
            window?.setLayout((widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)
    }
}
