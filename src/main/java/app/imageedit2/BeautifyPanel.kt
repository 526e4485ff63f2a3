/*
 * Edit panel for beauty adjustments. It inflates and binds its layout, hands the activity's bitmap
 * to native code, and wires two seek bars to BeautySeekListener with indexes 0 and 1.
 */
package app.imageedit2

import app.log.LogDispatcher
import app.media.helper.EditPanel
import com.brinelin.image.ImageEditActivity
import com.brinelin.image.R
import com.brinelin.image.beauty.MagicJni
import logging.LoggerRegistry
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import databinding.BeautifyBinding
import java.nio.ByteBuffer

class BeautifyPanel(
    activity: ImageEditActivity,
    @JvmField val imageView: ImageView,
    parentView: ViewGroup
) : EditPanel(activity) {

    val rootView: View
    @JvmField
    val binding: BeautifyBinding?
    @JvmField
    var magicBuffer: ByteBuffer? = null
    override var ready = true

    init {
        // attachToRoot is false, so parentView only supplies layout params and the view is not
        // added to it here.
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_beautify_panel, parentView, false)
        binding = DataBindingUtil.bind(rootView)
        // With no bitmap on the activity, nothing is sent to native code and magicBuffer stays
        // null.
        activity.bitmap?.let { bitmap ->
            if (LogDispatcher.hasLoggers()) {
                var message: String? = null
                for (logger in LoggerRegistry.loggers) {
                    if (message == null && LogDispatcher.hasLoggers()) {
                        message = "ImageEditTT:: initMagicBeautify: "
                    }
                    logger.log(3, message, null)
                }
            }
            magicBuffer = MagicJni.jniStoreBitmapData(bitmap)
            // Native init runs only when jniStoreBitmapData returned a non-null buffer.
            magicBuffer?.let { MagicJni.jniInitMagicBeautify(it) }
        }
        binding?.primarySeekBar?.setOnSeekBarChangeListener(BeautySeekListener(this, 0))
        binding?.secondarySeekBar?.setOnSeekBarChangeListener(BeautySeekListener(this, 1))
    }
}
