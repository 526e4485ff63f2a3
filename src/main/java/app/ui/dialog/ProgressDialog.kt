/*
 * Shows a full-screen progress dialog that back and outside touches cannot close. The binding is
 * inflated at construction and set as content in onCreate, and show() does nothing while the
 * dialog is already showing.
 */
package app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.ui.binding.DialogProgressBinding

class ProgressDialog(ctx: BaseActivity) :
    Dialog(ctx, 2132018406) {
    val binding: DialogProgressBinding

    fun setMessage(current: Int, total: Int) {
        binding!!.tvMessage.visibility = View.VISIBLE
        binding!!.tvMessage.text = String.format(
            context.getString(total),
            current
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding!!.root)
    }

    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            // -1 is MATCH_PARENT, so the window fills the screen in both directions.
            window.setLayout(-1, -1)
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun show() {
        // A second show() while the dialog is visible is ignored.
        if (isShowing) {
            return
        }
        super.show()
    }

    companion object {
        const val defaultValue: Int = 0
    }

    /**
     * Runs at construction, before onCreate reads binding.
     */
    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(ctx),
            2131558502,
            null,
            false
        )
    }
}
