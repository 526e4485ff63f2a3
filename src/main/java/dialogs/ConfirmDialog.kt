package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ConfirmDialogBinding
import com.brisafen.common.R
import com.google.android.gms.internal.play_billing.B_2

/**
 * A dialog that either shows the confirm layout, with a title, a message and the two buttons, or,
 * built with a theme and a kind, takes the content view that its caller sets.
 */
class ConfirmDialog : Dialog {
    private var binding: ConfirmDialogBinding? = null

    @JvmField
    var title: String? = null

    @JvmField
    var message: String? = null

    /**
     * Whether back and a touch outside close the confirm layout; closeAction runs when they do.
     */
    @JvmField
    var cancelable = false

    @JvmField
    var closeAction: (() -> Any?)? = null

    @JvmField
    var positiveAction: (() -> Any?)? = null

    @JvmField
    var negativeAction: (() -> Any?)? = null

    /**
     * The caller sets the content view itself; kind only tells its callers' dialogs apart.
     */
    constructor(context: Context, themeResId: Int, kind: Int) : super(context, themeResId)

    /**
     * Shows the confirm layout; title, message and the actions are set before show.
     */
    constructor(context: Context) : super(context, 2132018406) {
        val binding = ConfirmDialogBinding(LayoutInflater.from(context).inflate(R.layout.confirm_dialog, null))
        this.binding = binding
        setContentView(binding.root)
    }

    constructor(context: Context, positiveAction: () -> Any?) : this(context) {
        this.positiveAction = positiveAction
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = binding ?: return
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        setOnCancelListener { closeAction?.invoke() }
        // An empty title or message leaves no blank line behind.
        binding.titleText.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.titleText.text = title
        binding.messageText.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.messageText.text = message
        // The dialog is closed before the action runs, so an action that opens another dialog
        // is not covered by this one.
        B_2.K(binding.positiveButton, 100L) {
            dismiss()
            positiveAction?.invoke()
        }
        B_2.K(binding.negativeButton, 100L) {
            dismiss()
            negativeAction?.invoke()
        }
    }
}
