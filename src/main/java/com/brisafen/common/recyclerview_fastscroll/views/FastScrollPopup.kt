/*
 * Keeps the paints, bounds, size and fade state for the fast scroller's popup. `animateVisibility`
 * builds an `ObjectAnimator` on the "alpha" property, which finds `getAlpha`/`setAlpha` by name at
 * runtime. Each `setAlpha` step invalidates only `invalidateBounds` of the recycler view.
 */
package com.brisafen.common.recyclerview_fastscroll.views

import android.animation.ObjectAnimator
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import androidx.annotation.Keep

/**
 * Handles the popup indicator for the fast scroller.
 */
@Suppress("unused")
class FastScrollPopup(private val resources: Resources, private val recyclerView: FastScrollRecyclerView) {

    var backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var lastPosition: Int = 0
    private var alpha = 1f
    private var visible: Boolean = false
    private var alphaAnimator: ObjectAnimator? = null
    /**
     * Popup edge length: 62dp converted to pixels.
     */
    private var popupSize: Int
    var invalidateBounds = Rect()
    var backgroundBounds = Rect()
    private var textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textBounds = Rect()
    private var text: String? = null

    init {
        textPaint.alpha = 0
        val textSizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            32f,
            resources.displayMetrics
        )
        // The 32sp size is cut to whole pixels.
        textPaint.textSize = textSizePx.toInt().toFloat()
        recyclerView.invalidate(invalidateBounds)

        popupSize = (62 * resources.displayMetrics.density).toInt()
        recyclerView.invalidate(invalidateBounds)

    }

    fun animateVisibility(visible: Boolean) {
        // Calling again with the current state is a no-op, so a running fade is not restarted.
        if (this.visible != visible) {
            this.visible = visible
            // Cancelling first stops an older fade from still writing alpha alongside the new one.
            if (alphaAnimator != null) {
                alphaAnimator!!.cancel()
            }
            alphaAnimator = ObjectAnimator.ofFloat(
                this,
                "alpha", if (visible) 1f else 0f
            )
            // Fade-in takes 200 ms and fade-out 150 ms.
            alphaAnimator?.duration = if (visible) 200.toLong() else 150.toLong()
            alphaAnimator?.start()
        }
    }

    /**
     * `ObjectAnimator` finds these accessors only by the name "alpha", so shrinking must not
     * remove or rename them.
     */
    @Keep
    fun getAlpha(): Float {
        return alpha
    }

    @Keep
    fun setAlpha(alpha: Float) {
        this.alpha = alpha
        recyclerView.invalidate(invalidateBounds)
    }
}
