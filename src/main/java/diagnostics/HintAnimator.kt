package diagnostics

import android.view.View

/**
 * Swings a hint view sideways to draw the eye to it; animator is the running swing, if any.
 */
class HintAnimator(@JvmField val textView: View) {
    @JvmField
    var animator: Any? = null
}
