package app.collage4

import android.widget.SeekBar
import collage.CollageMargin

/**
 * Sliders of the collage margin tool: mode 0 sets the padding, 1 the spacing, 2 the corner radius,
 * each as a percentage of its maximum. Only the user's own moves change the collage.
 */
class MarginSeekBarChangeHandler(val holder: CollageAdjustHolder, val mode: Int) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        val current = holder.progressValues ?: CollageMargin(0f, 0f, 0f)
        val fraction = progress / 100f
        val margin = when (mode) {
            0 -> current.copy(padding = fraction * holder.sizeA)
            1 -> current.copy(spacing = fraction * holder.sizeB)
            else -> current.copy(cornerRadius = fraction * holder.sizeC)
        }
        holder.updateProgress(margin, true)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
