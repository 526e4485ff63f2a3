/*
 * Draws a horizontal bar whose filled part grows from the start edge for the current locale's
 * direction, with a bitmap sliding across that filled part. setProgress stores the value, shows
 * the bar and restarts the animator. Once the value reaches 100, the bar is hidden after a 600 ms
 * delay. Attaching to a window starts the animator and detaching cancels it. Each animator frame
 * moves offsetX and invalidates; onDraw then clips to the filled width, fills it with a color and
 * draws the bitmap at offsetX, so only the part inside the fill is visible.
 */
package com.brisafen.home.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import java.util.Locale
import kotlin.math.max

/**
 * 带滚动动画的进度条
 */
class AnimProgressBar(context: Context, attributeSet: AttributeSet) : View(context, attributeSet),
    ValueAnimator.AnimatorUpdateListener {

    /**
     * clipRect, paint and matrix are reused on every frame instead of being allocated inside
     * onDraw.
     */
    private val clipRect = Rect()
    private val paint = Paint()
    private val matrix = Matrix()

    // 是否是rtl语言
    private val isRtl = (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
            == View.LAYOUT_DIRECTION_RTL)

    /**
     * The bitmap keeps its width but is scaled to a height of 3 dp, rounded to the nearest pixel:
     * density 2.75 gives 8.25 + 0.5 = 8.75, which becomes 8 px. If decoding returns null, only the
     * fill is drawn.
     */
    private val bitmap = BitmapFactory.decodeResource(
        resources,
        if (isRtl) R.mipmap.anim_progress_move_rtl else R.mipmap.anim_progress_move_ltr
    )?.let {
        Bitmap.createScaledBitmap(
            it,
            it.width,
            (3f * context.resources.displayMetrics.density + 0.5f).toInt(), false
        )
    }

    private val color = resources.getColor(R.color.new_main_color_cccccc)

    private var progress: Int = 0
    private var offsetX: Float = 0f
    private var animator: ValueAnimator? = null

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
    }

    private fun startAnimation() {
        val oldAnimator = animator
        // Only a running animator is cancelled; the field is replaced either way, so setProgress
        // and onAttachedToWindow can both call this without two animators moving offsetX.
        if (oldAnimator != null && oldAnimator.isRunning) {
            oldAnimator.cancel()
        }
        // onAnimationUpdate moves offsetX by a fixed 10 px per frame, so the slide speed follows
        // the frame rate, not the 1500 ms duration.
        animator = ValueAnimator.ofFloat(0f, 100f)
        animator?.addUpdateListener(this)
        animator?.repeatMode = ValueAnimator.RESTART
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.duration = 1500L
        animator?.interpolator = LinearInterpolator()
        animator?.start()
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // With width 1000 in LTR, offsetX climbs 0, 10, … up to 1010 and then jumps back to 100.
        // In RTL it drops by 10 per frame and, once below 0, jumps to 900.
        val max = (if (isRtl) (width * 0.9f) else (width * 0.1f))
        val speed = if(isRtl) -10f else 10f
        if(isRtl){
            offsetX = if(offsetX < 0f) max else offsetX + speed
        }else{
            offsetX = if(offsetX > width) max else offsetX + speed
        }
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.let {
            if (it.isRunning) it.cancel()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()

        // With width 1000 and progress 40, LTR clips to 0..400 and RTL to 600..1000. save and
        // restore keep this clip from leaking into later drawing.
        val ratio = progress * 1.0f / 100
        val start = if (isRtl) (width * (1 - ratio)) else 0f
        val end = (if (isRtl) width * 1.0f else (width * ratio))
        clipRect.set(start.toInt(), 0, end.toInt(), height)
        canvas.clipRect(clipRect)
        canvas.drawColor(color)

        matrix.setTranslate(offsetX, 0f)
        bitmap?.let {
            canvas.drawBitmap(it, matrix, paint)
        }

        canvas.restore()
    }

    fun setProgress(progress: Int) {
        // Values below 33 are raised to 33, so setProgress(10) or setProgress(0) still shows a
        // third of the bar.
        this.progress = max(progress, 33)
        // Only a bar hidden by the 100 path is shown again here; its animator was cancelled on
        // that path, so it is restarted.
        if (this.progress < 100 && visibility == INVISIBLE) {
            visibility = VISIBLE
            startAnimation()
        }

        invalidate()

        if (this.progress >= 100) {
            // The value is checked again after 600 ms because a later call below 100 may have
            // arrived in between; in that case the bar stays visible and animating.
            postDelayed({
                if (this.progress >= 100) {
                    animator?.let {
                        if (it.isRunning) it.cancel()
                    }
                    visibility = INVISIBLE
                }
            }, 600)
        }
    }

    companion object {
        /** The delayed step after a full bar: it hides, unless a later progress below 100 came in. */
        @JvmStatic
        fun tick(bar: AnimProgressBar) {
            // Does the same work as the delayed block in setProgress.
            if (bar.progress >= 100) {
                bar.animator?.let {
                    if (it.isRunning) it.cancel()
                }
                bar.visibility = INVISIBLE
            }
        }
    }
}
