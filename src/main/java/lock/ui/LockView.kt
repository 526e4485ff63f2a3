/*
 * Hosts the gesture-pattern layout used by LockPresenter's gesture mode, fills its parent and
 * wires the gesture view to a MultiCallback built with this view. LockPresenter reads binding to
 * set the texts and assigns inputCompleteListener.
 */
package lock.ui

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.function.OneArgFunction
import app.config.MultiCallback
import com.brisafen.lock.LockActivity
import ui.databinding.LockViewBinding

class LockView(
    context: LockActivity,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    val binding: LockViewBinding

    init {
        val inflater = LayoutInflater.from(context)
         // Attaching to this makes the inflated layout the content of this ConstraintLayout.
         binding = LockViewBinding.inflate(inflater, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding.gestureLockView.setGestureLockListener(
            MultiCallback(
                this,
                5
            )
        )
    }

    var inputCompleteListener : OneArgFunction? = null
}
