/*
 * Serves two kinds of target. Kind 0 expects an ActivityHolder wrapping a LockActivity and reports
 * a biometric verification success when the animation ends. Any other kind expects a CropAnimator
 * and, at both start and end, resets its scale to 1 and its end and current values to 0. Cancel
 * and repeat events are ignored.
 */
package app.lock.listener

import app.callbacks.ActivityHolder
import android.animation.Animator
import com.brisafen.lock.LockActivity
import app.crop.CropAnimator

class LockAnimatorListener(val target: Any, val kind: Int) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> return
            else -> return
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            // Passes false as the second argument, where the recovery results in
            // LockActivityCallback pass true.
            0 -> {
                ((target as ActivityHolder).activity as LockActivity).onVerifySuccess("Biometric", false)
                return
            }

            else -> {
                val animator = (target as CropAnimator)
                animator.scaleFactor = 1.0f
                animator.endValue = 0.0f
                animator.currentValue = 0.0f
                return
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            0 -> return
            else -> return
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> return
            else -> {
                val animator = (target as CropAnimator)
                animator.scaleFactor = 1.0f
                animator.endValue = 0.0f
                animator.currentValue = 0.0f
                return
            }
        }
    }
}
