package app.collage3

import app.home.nav.UiEventHandler
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.collage2.CollageViewModel
import app.databinding.CollageSaveBinding
import com.callevex.collage.CollageActivity
import com.callevex.collage.R
import com.google.android.gms.internal.play_billing.B_2
import databinding.CollageBinding

/**
 * The panel over the collage screen that saves the collage: normal or HD size, or close. Its
 * content view is added to container while it shows; the collage is captured in captureLayout at
 * the chosen scale.
 */
class CollageSaveView(
    @JvmField val activity: CollageActivity,
    @JvmField val container: ViewGroup,
    @JvmField val config: CollageViewModel,
    @JvmField val collageBinding: CollageBinding
) {
    @JvmField
    val contentView: View = LayoutInflater.from(activity).inflate(R.layout.view_collage_save, container, false)

    @JvmField
    val binding: CollageSaveBinding = DataBindingUtil.bind(contentView)!!

    @JvmField
    var showing = false

    var isShowing: Boolean
        get() = showing
        set(value) {
            showing = value
        }

    var isCapturing = false

    /**
     * 1 for a normal save, 2 for HD: the collage is captured at this multiple of its size on
     * screen.
     */
    var captureScale = 1f
        private set

    val collageActivity: CollageActivity
        get() = activity

    /**
     * The capture layout's content: the collage as shown (the background under it, then the
     * cells with their border), drawn at captureScale.
     */
    private val collageCopy = object : View(activity) {
        override fun onDraw(canvas: Canvas) {
            val collage = collageBinding.collageView
            val background = collageBinding.blurView
            canvas.scale(captureScale, captureScale)
            canvas.save()
            canvas.translate((background.left - collage.left).toFloat(), (background.top - collage.top).toFloat())
            background.draw(canvas)
            canvas.restore()
            collage.draw(canvas)
        }
    }

    init {
        B_2.K(binding.normalButton, 100L, CollageSaveTypeClickListener(this, 0))
        B_2.K(binding.hdButton, 100L, CollageSaveTypeClickListener(this, 1))
        B_2.K(binding.closeButton, 100L, CollageSaveTypeClickListener(this, 2))
    }

    fun changeScale(scale: Float) = setCaptureScale(scale)

    fun setCaptureScale(scale: Float) {
        captureScale = scale
        val collage = collageBinding.collageView
        val capture = binding.captureLayout
        capture.hostContext = activity
        capture.targetWidth = (collage.width * scale).toInt()
        capture.targetHeight = (collage.height * scale).toInt()
        capture.onCaptured = UiEventHandler(this, 3)
        if (collageCopy.parent == null) {
            capture.addView(collageCopy, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        collageCopy.invalidate()
    }

    /**
     * Takes the panel off the screen and gives the bars back the screen's colour.
     */
    fun dismiss() {
        showing = false
        isCapturing = false
        container.removeView(contentView)
        val color = B_2.r(2130968952, activity)
        activity.applySystemBarColors(color, color)
    }
}
