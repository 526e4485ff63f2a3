package app.lock

import com.bumptech.glide.c_2
import com.brisafen.lock.LockActivity
import lock.PasswordType
import lock.ui.LockPresenter
import ui.databinding.LockBinding

/**
 * The lock screen's two unlock pads, gesture and PIN, and which of them fills the content area.
 * layoutState is 0 while the gesture pad shows and 1 while the PIN pad shows.
 */
class SwitchLayoutAssist(@JvmField val activity: LockActivity, val binding: LockBinding) {

    /** The gesture pad. */
    val primaryLayout: LockPresenter = LockPresenter(activity, LockNavAction(this, 0), LockNavAction(this, 3), LockIntCallback(this, 0))

    /** The PIN pad. */
    val secondaryLayout: LockPresenter = LockPresenter(activity, LockNavAction(this, 2), LockNavAction(this, 1), LockIntCallback(this, 1), 0.toByte())

    var layoutState: Int = if (c_2.i.passwordType == PasswordType.ONLY_PIN_PASSWORD) 1 else 0

    /** The pad shown now. */
    val activeLayout: LockPresenter
        get() = if (layoutState == 1) secondaryLayout else primaryLayout

    /** The pad a restart of the set flow applies to: the one shown. */
    val delegate: Any?
        get() = activeLayout

    init {
        updateLayout()
    }

    /**
     * Shows the pad the saved passwords call for: the only kind that is set, or the one shown
     * when both or none are set.
     */
    fun updateLayout() {
        when (c_2.i.passwordType) {
            PasswordType.ONLY_PIN_PASSWORD -> layoutState = 1
            PasswordType.ONLY_GESTURE_PASSWORD -> layoutState = 0
            else -> {}
        }
        show()
    }

    /** Shows the pad of the given state (0 gesture, 1 PIN), starting its status afresh. */
    fun switchTo(state: Int) {
        layoutState = state
        activeLayout.D()
        show()
    }

    private fun show() {
        val view = activeLayout.view
        if (view.parent === binding.flContent) return
        binding.flContent.removeAllViews()
        binding.flContent.addView(view)
    }

    /**
     * Each pad calls this before it changes its texts: the more button's badge follows the saved
     * passwords.
     */
    fun openMenu() {
        activity.updateMoreBadge()
    }
}
