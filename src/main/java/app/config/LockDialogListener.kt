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
        (target as? gesture.GestureInputListener)?.onProgress(progress)
    }

    /**
     * The lock dialog's gesture (6) goes to the dialog, which checks it.
     */
    override fun onComplete(result: String) {
        (target as? gesture.GestureInputListener)?.onComplete(result)
    }
}
