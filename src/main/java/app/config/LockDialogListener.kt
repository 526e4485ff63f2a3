package app.config

/**
 * A listener that keeps what it serves in target and the role it plays in kind: the lock dialog's
 * gesture input (6), a scar ad loader's holder (0) and the album picker's selection changes (24),
 * where target is the picker activity.
 */
class LockDialogListener(@JvmField val target: Any?, @JvmField val kind: Int) : gesture.GestureInputListener {

    val activity: Any?
        get() = target

    override fun onProgress(progress: String) {
    }

    /**
     * The lock dialog's gesture: the saved gesture password closes the dialog and runs its
     * completion; anything else is marked wrong and cleared.
     */
    override fun onComplete(result: String) {
        if (result.isEmpty()) return
        val dialog = target as lock.ui.LockDialog
        if (result == com.bumptech.glide.c_2.i.gesturePassword) {
            dialog.binding.gestureLockView.clearPattern()
            dialog.onDismiss.invoke()
        } else {
            toast.ToastHelper.show(dialog.activity.getString(com.brisafen.lock.R.string.password_error))
            dialog.binding.gestureLockView.onTimeout()
        }
    }
}
