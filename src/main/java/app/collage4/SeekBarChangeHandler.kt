/*
 * One listener class serves four unrelated seek bars, and mode decides which one: 0 is a
 * CollageBackgroundHolder's size bar, 1 a CollagePanel's opacity, 2 an IjkControlView's playback
 * position, and any other mode a FilterListPanel's filter strength. The owner is cast to the type
 * that fits the mode, so a mismatched owner throws ClassCastException. For video, starting a drag
 * keeps the controls up and stops the periodic progress task, and releasing refreshes the display
 * and posts that task again.
 */
package app.collage4

import android.widget.SeekBar
import app.gallery.state.FilterListPanel
import logging.LoggerRegistry
import app.collage.ourEvent
import collage.ui.CollagePanel
import com.common.player.IjkVideoView
import com.brisafen.gallery.playcontrol.IjkControlView

class SeekBarChangeHandler(private val owner: Any, private val mode: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (mode) {
            0 -> {
                if (fromUser) {
                    val holder = owner as CollageBackgroundHolder
                    // Progress is read as a percentage of initialSize: 40 with an initialSize of
                    // 200 gives 80.
                    holder.currentSize = progress * 1.0f / 100 * holder.initialSize
                    holder.binding?.sizeText?.text = "%d%%".format(progress)
                    holder.onSizeChanged.invoke(holder.currentSize)
                }
            }
            // Mode 1 passes on raw progress, including changes the user did not make.
            1 -> (owner as CollagePanel).setOpacity(progress)
            2 -> {
                if (fromUser) {
                    val view = owner as IjkControlView
                    val player = view.mediaPlayer
                    // Nothing happens without a player; otherwise a duration of 120000 and
                    // progress 250 give position 30000, with the multiply done before the divide
                    // so small steps are not lost.
                    if (player != null) {
                        // The seek bar spans 0..1000 over the whole duration.
                        val newPosition = player.getDuration() * progress / 1000L
                        LoggerRegistry.debug { "IjkVideoViewTT:: onProgressChanged: newPosition: $newPosition" }
                        (player as IjkVideoView).seekTo(newPosition)
                        // The time label is updated right away instead of waiting for the progress
                        // task.
                        view.binding.currentTimeText.text = view.formatTime(newPosition)
                    }
                }
            }
            else -> {
                if (fromUser) {
                    val holder = owner as FilterListPanel
                    val value = holder.filterCore
                    val filter = value.item
                    if (filter != null) {
                        val baseValue = filter.minValue
                        // Maps 0..100 linearly onto minValue..1: with minValue 0.2, progress 50
                        // gives 0.6.
                        val newValue = (1.0f - baseValue) * (progress / 100.0f) + baseValue
                        LoggerRegistry.debug { "onProgressChanged: progressFloat: $newValue" }
                        value.setCurrentValue(newValue)
                        // The new filter is applied straight to the activity's image view.
                        holder.activity.binding?.imageView?.setColorFilter(filter.createColorFilter(newValue))
                    }
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        when (mode) {
            0 -> {}
            1 -> {}
            2 -> {
                LoggerRegistry.debug { "IjkVideoViewTT:: onStartTrackingTouch: " }
                val view = owner as IjkControlView
                // This timeout is much longer than the 2_500 passed on release, so the controls
                // stay visible during the drag.
                view.show(3600_000L)
                view.seeking = true
                // Stops the scheduled progress updates while dragging; onStopTrackingTouch posts
                // the task again.
                view.removeCallbacks(view.updateProgressTask)
            }
            3 -> {}
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (mode) {
            0 -> {
                // Modes 0 and 1 only log an event when the drag ends.
                ourEvent("collage_border_size_up")
            }
            1 -> {
                ourEvent("collage_background_image_blur_up")
            }
            2 -> {
                LoggerRegistry.debug { "IjkVideoViewTT:: onStopTrackingTouch: " }
                val view = owner as IjkControlView
                // The seeking flag is cleared and the display refreshed before the progress task
                // is posted again.
                view.seeking = false
                view.updateProgress()
                view.updatePlayPause()
                view.show(2_500L)
                view.post(view.updateProgressTask)
            }
            3 -> {}
        }
    }

    private fun handleFirst(seekBar: SeekBar) {
    }

    private fun handleSecond(seekBar: SeekBar) {
    }

    private fun handleThird(seekBar: SeekBar) {
    }

    private fun handleFourth(seekBar: SeekBar) {
    }
}
