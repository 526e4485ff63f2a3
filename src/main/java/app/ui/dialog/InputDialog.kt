/*
 * Shows a text-entry dialog; title, the prefilled text and hint are read in show(), so they must
 * be set before it. dismiss() first hides the keyboard from the input view and then posts the real
 * dismiss to that view, so the dialog closes on a later main-loop pass.
 */
package app.ui.dialog

import android.app.Dialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.function.OneArgFunction
import app.media.action.CommonUtils
import app.ui.binding.DialogInputBinding
import com.google.android.gms.internal.play_billing.B_2

class InputDialog(ctx: BaseActivity) : Dialog(ctx, 2132018406) {

    val binding: DialogInputBinding

    var title: String? = null
    var text: String? = null
    var hint: String? = null

    var callback: OneArgFunction? = null

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(ctx),
            R.layout.dialog_input,
            null,
            false
        )
        setContentView(binding.root)
    }

    override fun dismiss() {
        try {
            CommonUtils.hideKeyboard(binding.etInput)
            // If hiding the keyboard throws, the exception is printed and the dismiss is never
            // posted, so the dialog stays open.
            binding.etInput.post(Runnable { super@InputDialog.dismiss() })
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun show() {
        super.show()

        if (TextUtils.isEmpty(title)) {
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = title
        }

        if (hint != null && hint!!.length > 0) {
            binding.etInput.hint = hint
        }

        // A null or empty text leaves the input field as inflated.
        if (text != null && text!!.length > 0) {
            binding.etInput.setText(text)
        }

        if (!TextUtils.isEmpty(null)) {
            binding.tvCancel.text = null
        }

        if (!TextUtils.isEmpty(null)) {
            binding.tvConfirm.text = null
        }

        binding.etInput.postDelayed(com.applovin.adview.a_2(this, binding), 200L)

        B_2.K(binding.tvCancel, 100L, InputCallback(this, 0))
        // Cancel uses index 0 and confirm uses index 1 of InputCallback.
        B_2.K(binding.tvConfirm, 100L, InputCallback(this, 1))
    }

    /**
     * Gives outside code, through runPending, a way to call Dialog.dismiss without running the
     * keyboard-hiding override again.
     */
    private fun dismissPosted() = super.dismiss()

    companion object {
        /** The dismiss that dismiss() posts to the input view, once the keyboard is hidden. */
        @JvmStatic
        fun runPending(dialog: InputDialog) = dialog.dismissPosted()
    }
}
