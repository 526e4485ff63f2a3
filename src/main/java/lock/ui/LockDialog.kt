/*
 * Shows a gesture-unlock dialog whose title and subtitle come from the two TwoArgFunction values
 * applied to the activity and lockStatus. A drawn pattern is compared with gesturePassword from
 * c_2.i. A match clears the pattern and runs onDismiss, and a mismatch shows a toast and calls
 * onTimeout on the gesture view. The close icon and the gesture view get their handlers in init,
 * after setContentView.
 */
package lock.ui

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import app.callbacks.ClickHandler
import app.config.LockDialogListener
import app.function.NoArgFunction
import app.function.TwoArgFunction
import app.lock.LockStatus
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.lock.R
import ui.databinding.LockDialogBinding

class LockDialog(
    val activity: Activity,
    val titleFn: TwoArgFunction,
    val subtitleFn: TwoArgFunction,
    val onDismiss: NoArgFunction,
) : Dialog(activity, R.style.Theme_Swap), gesture.GestureInputListener {

    var lockStatus = LockStatus.PASSWORD_VERIFY
    var hint: String? = null

    /**
     * Inflated in a property initializer, which runs before init, so binding is ready when init
     * sets the content view.
     */
    val binding: LockDialogBinding = LockDialogBinding.inflate(layoutInflater)
    init {
        setContentView(binding.root)

        // 设置关闭按钮点击事件
        B_2.K(
            binding.ivClose,
            100,
            ClickHandler(this, 12)
        )


        // 设置手势解锁监听
        val gestureListener =  LockDialogListener(this,6)

        binding.gestureLockView.setGestureLockListener(gestureListener)
        updateText()
    }

    fun updateText() {
        val lockStatus = lockStatus
        // The title is cast to a non-null String, so a titleFn that returns null throws here. The
        // subtitle may be null, and then its view is hidden.
        val title = titleFn(activity,lockStatus) as String
        val tip = subtitleFn(activity,lockStatus) as String?

        binding.apply {
            tvTitle.text = title
            tvSubtitle.apply {
                visibility = if (tip != null) View.VISIBLE else View.GONE
                text = tip
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val wm = context.resources
        val dm = wm?.displayMetrics
        dm?.apply {
            val width = widthPixels
            // Width is 84 percent of the screen width, truncated: a display 1080 pixels wide gives
            // a dialog 907 pixels wide.
            window?.setLayout((width * 0.84).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    companion object {
        val titleTextFn0 = LockTextFunction(0)
        val titleTextFn1 = LockTextFunction(1)
        val titleTextFn2 = LockTextFunction(2)
        val titleTextFn3 = LockTextFunction(3)
        val titleTextFn4 = LockTextFunction(4)
        val titleTextFn5 = LockTextFunction(5)
        val titleTextFn6 = LockTextFunction(6)
    }

    override fun onProgress(progress: String) {
    }

    /**
     * The saved gesture password runs the completion; anything else is shown as wrong and
     * cleared for a new try.
     */
    override fun onComplete(result: String) {
        // An empty result is dropped with no toast and no reset.
        if (result.isEmpty()) return
        if (result == com.bumptech.glide.c_2.i.gesturePassword) {
            binding.gestureLockView.clearPattern()
            onDismiss.invoke()
        } else {
            toast.ToastHelper.show(activity.getString(R.string.password_error))
            binding.gestureLockView.onTimeout()
        }
    }
}
