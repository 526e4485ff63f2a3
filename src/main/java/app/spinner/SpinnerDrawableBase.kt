/*
 * Draws a loading spinner of eight circles spaced around a ring and pulses each circle's size and
 * opacity with looping ValueAnimators. start builds two animators per circle once, keeps their
 * SpinnerUpdateListener in updateListeners and attaches the listeners each time it starts them.
 * The listeners write into DotSpinnerDrawable's scales and alphas arrays and invalidate, and draw
 * reads those arrays. draw and start cast this to DotSpinnerDrawable, so only that subclass can
 * use them.
 */
package app.spinner

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import kotlin.math.cos
import kotlin.math.sin

abstract class SpinnerDrawableBase : Drawable(), Animatable {

    @JvmField
    var alpha = 255
    /**
     * A shared empty Rect until onBoundsChange gives this drawable its own copy; drawing with it
     * gives a radius of zero.
     */
    @JvmField
    var bounds = DEFAULT_BOUNDS
    @JvmField
    var animators: ArrayList<ValueAnimator>? = null
    @JvmField
    var started = false

    @JvmField
    val paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    @JvmField
    val updateListeners = HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener>()

    companion object {
        @JvmField
        val DEFAULT_BOUNDS = Rect()
    }

    final override fun draw(canvas: Canvas) {
        val paint = paint ?: return
        val drawable = this as DotSpinnerDrawable
        val scale = 0.7853981633974483  // (PI * 0.25)
        // Integer division: a bounds 100 px wide gives radius 10 and puts each centre 40 px from
        // the middle, so circle 0 at angle 0 lands at (90, 50).
        val radius = (bounds.width() / 10).toFloat()

        for (i in 0 until 8) {
            canvas.save()

            val angle = i * scale
            val x = bounds.width() / 2 + (bounds.width() / 2 - radius) * cos(angle)
            val y = bounds.height() / 2 + (bounds.width() / 2 - radius) * sin(angle)

            canvas.translate(x.toFloat(), y.toFloat())

            val s = drawable.scales[i]
            canvas.scale(s, s)
            // Combines the circle's animated alpha with the drawable alpha: 77 at alpha 255 stays
            // 77, and at alpha 128 it becomes 77*128/255 = 38.
            paint.alpha = drawable.alphas[i] * alpha / 255

            canvas.drawCircle(0f, 0f, radius, paint)
            canvas.restore()
        }
    }

    final override fun getAlpha(): Int = alpha

    final override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    final override fun isRunning(): Boolean {
        // Reports only the first animator's state, since all of them are started and stopped
        // together.
        for (anim in animators ?: return false) {
            return anim.isRunning
        }
        return false
    }

    public final override fun onBoundsChange(b: Rect) {
        super.onBoundsChange(b)
        // Copied so later changes to the passed Rect do not move the spinner.
        bounds = Rect(b.left, b.top, b.right, b.bottom)
    }

    final override fun setAlpha(a: Int) {
        this.alpha = a
        invalidateSelf()
    }

    /**
     * Colour filters are ignored; the paint stays white.
     */
    final override fun setColorFilter(cf: ColorFilter?) {}

    final override fun start() {
        val drawable = this as DotSpinnerDrawable
        // The animator list is built only once; later calls reuse it.
        if (!started) {
            val list = ArrayList<ValueAnimator>()
            val count = 8
            for (i in 0 until count) {
                // 700/8 is 87 in integer maths, so circle i starts 87*i ms late (circle 7 at 609
                // ms), which makes the pulse travel round the ring.
                val delay = (700L / count) * i

                val scaleAnim = ValueAnimator.ofFloat(1f, 0.4f, 1f).apply {
                    duration = 700L
                    repeatCount = ValueAnimator.INFINITE
                    startDelay = delay
                }
                val scaleListener = SpinnerUpdateListener(drawable, i, 0)
                updateListeners[scaleAnim] = scaleListener

                val alphaAnim = ValueAnimator.ofInt(255, 77, 255).apply {
                    duration = 700L
                    repeatCount = ValueAnimator.INFINITE
                    startDelay = delay
                }
                val alphaListener = SpinnerUpdateListener(drawable, i, 1)
                updateListeners[alphaAnim] = alphaListener

                list.add(scaleAnim)
                list.add(alphaAnim)
            }
            animators = list
            started = true
        }
        if (animators == null) return

        var anyStarted = false
        // Only the first animator is checked, to skip starting again while already running.
        for (item in animators!!) {
            anyStarted = item.isStarted
            break
        }
        if (anyStarted) return

        for (i in animators!!.indices) {
            val anim = animators!![i]
            val listener = updateListeners[anim]
            // Listeners are added again on every start because stop removes them all.
            if (listener != null) anim.addUpdateListener(listener)
            anim.start()
        }
        invalidateSelf()
    }

    final override fun stop() {
        if (animators != null) {
            for (anim in animators!!) {
                if (anim.isStarted) {
                    // Removing listeners first keeps end() from pushing a final frame into scales
                    // and alphas.
                    anim.removeAllUpdateListeners()
                    anim.end()
                }
            }
        }
    }
}
