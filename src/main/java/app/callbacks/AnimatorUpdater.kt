/*
 * Applies each frame of a ValueAnimator to one of ten targets chosen by branch, setting a margin,
 * translation, alpha or progress value. Branch 0 is the listener that ActionRunnable attaches to
 * slide the home-tab indicator. animatedValue must be an Int for branches 0 and 3 and a Float for
 * the rest, or the cast throws.
 */
package app.callbacks

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.fade.FadeAnimState
import app.home3.HomeTabs
import app.log.CryptoWrapper
import app.progress.ProgressIndicatorView
import com.google.android.material.textfield.i_2
import com.google.android.material.textfield.n_2
import com.brisafen.album.AlbumRepeatActivity
import com.brisafen.album.AlbumSelectedActivity
import com.brisafen.gallery.view.MyTimeBar
import com.callevex.removebg.RemoveBgActivity
import welcome.WelcomeTextAnimator

/**
 * Animator update listener whose action is selected by [branch]; [target] depends on the branch.
 */
class AnimatorUpdater(val target: Any?, val branch: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (branch) {
            0 -> {
                val homeTabs = target as HomeTabs
                val value = animation.animatedValue as Int
                val root = homeTabs.rootView as View
                val marginParams = root.layoutParams as? ViewGroup.MarginLayoutParams
                marginParams
                    ?.also { it.leftMargin = value; root.layoutParams = it }
                return
            }
            1 -> {
                val waveView = target as WelcomeTextAnimator
                // The 0 to 1 fraction is scaled to 0 to 100 and truncated, so 0.456 gives 45.
                waveView.binding.progressBar.setProgress((animation.animatedValue as Float * 100).toInt())
                return
            }
            2 -> {
                val indicator = target as ProgressIndicatorView
                indicator.progress = animation.animatedValue as Float
                // progress is set before the redraw, so the redrawn dirtyRect region shows the new
                // value.
                indicator.invalidate(indicator.dirtyRect)
                return
            }
            3 -> {
                val removeBg = target as RemoveBgActivity
                val value = animation.animatedValue as Int
                // The shade follows the slide only while waitingForSave is true, but slideView
                // moves on every frame.
                if (removeBg.waitingForSave) {
                    removeBg.binding?.shadeImage?.setShadeTop(value)
                }
                removeBg.binding?.slideView?.translationY = value.toFloat()
                return
            }
            4 -> {
                val wrapper = target as CryptoWrapper
                (wrapper.labelView as TextView).translationX = animation.animatedValue as Float
                return
            }
            5 -> {
                val delegate: n_2 = target as i_2
                delegate.d.alpha = animation.animatedValue as Float
                return
            }
            6 -> {
                val activity = target as AlbumRepeatActivity
                var value = animation.animatedValue as Float
                // When not selected the value is mirrored so the same animator runs the other way:
                // 0.25 gives -0.25 * animationOffset instead of -0.75 * animationOffset.
                if (!activity.selected) {
                    value = 1.0f - value
                }
                // At a value of 1 the translation is 0, and at 0 it is -animationOffset, fully
                // raised.
                activity.binding?.slideLayout?.translationY = (1.0f - value) * -activity.animationOffset
                return
            }
            7 -> {
                val activity = target as AlbumSelectedActivity
                var value = animation.animatedValue as Float
                // Same mirroring as branch 6, keyed on chooseMode instead of selected.
                if (!activity.chooseMode) {
                    value = 1.0f - value
                }
                activity.binding?.slideLayout?.translationY = (1.0f - value) * -activity.animationOffset
                return
            }
            8 -> {
                val state = target as FadeAnimState
                val value = animation.animatedValue as Float
                // A fraction of 0 to 1 maps to an alpha of 0 to 255, so 0.5 gives 127, while
                // fadeProgress keeps the raw fraction.
                state.overlay.setAlpha((255.0f * value).toInt())
                state.fadeProgress = value
                return
            }
            else -> {
                // Every branch from 9 up lands here and updates the time bar the same way branch 2
                // updates its indicator.
                val timeBar = target as MyTimeBar
                timeBar.progress = animation.animatedValue as Float
                timeBar.invalidate(timeBar.dirtyRect)
                return
            }
        }
    }
}
