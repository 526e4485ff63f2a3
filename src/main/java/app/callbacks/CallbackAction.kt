package app.callbacks

/**
 * A dialog's closing callback: kind 1 and 2 end the progress dialogs and run the caller's
 * callback, kind 27 cancels the live-wallpaper prompt, which has none.
 */
class CallbackAction(val kind: Int, private val callback: (() -> Unit)? = null) : () -> Unit {

    override fun invoke() {
        callback?.invoke()
    }
}
