/*
 * Routes collage-editing callbacks onto state held by host. A nonzero mode treats the input as
 * chosen MediaData: it stores the data on the current cell, loads it, and then invokes the host's
 * d task. Mode zero treats the input as ImageEditParams and picks an action by the ordinal of its
 * type. Most actions post a scale or translation onto the current cell's target matrix about its
 * centre and redraw it, while delete and add change the view model's layout list and publish it
 * again. Each edit action is first reported through trackEvent, and logDebug builds its message
 * lazily.
 */
package app.collage

import analytics.AnalyticsHolder
import androidx.appcompat.widget.k1_2
import collage.CellMediaLoader
import collage.ImageEditParams
import app.collage2.CollageViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.brisafen.common.media.data.MediaData
import com.callevex.collage.CollageActivity
import events.EventLogger
import app.function.OneArgFunction
import app.log.LogDispatcher
import logging.LoggerRegistry

/**
 * The mode fixed at construction decides which input type invoke expects; input of the other type
 * for that mode fails at the cast with ClassCastException.
 */
class CollageEditHandler(
    @JvmField val host: k1_2,
    @JvmField val mode: Int
) : OneArgFunction {
    /**
     * Returns Unit so that it satisfies OneArgFunction's Any result.
     */
    override fun invoke(input: Any): Any {
        when {
            mode != 0 -> {
                val it = input as MediaData
                logDebug { "CollageTT:: showAlbumView: onChooseListener it: $it" }
                host.run {
                    // The nullable cast means a missing current cell skips the assignment and the
                    // load, but the d task still runs.
                    val currentCell = g_2 as CellMediaLoader?
                    currentCell?.mediaData = it
                    currentCell?.loadImage(a_4 as CollageActivity)
                    (d as CollageActionTask).invoke()
                }
            }
            else -> {
                val it = input as ImageEditParams
                host.run {
                    // edit actions by the ordinal of their type
                    when (it.type.ordinal) {
                        5 -> {
                            trackEvent("collage_edit_horizon")
                            (g_2 as CellMediaLoader?)?.target?.apply {
                                logDebug { "mirrorHorizon: this: $this" }
                                // postScale(-1, 1) about the centre reflects x to width - x; with
                                // a width of 200, a point at x = 50 lands at 150.
                                matrix.postScale(-1f, 1f, width / 2f, height / 2f)
                                // Every matrix action writes the modified matrix back and calls
                                // invalidate to request a redraw.
                                imageMatrix = matrix
                                invalidate()
                            }
                        }
                        4 -> {
                            trackEvent("collage_edit_vertical")
                            (g_2 as CellMediaLoader?)?.target?.apply {
                                logDebug { "mirrorVertical: this: $this" }
                                matrix.postScale(1f, -1f, width / 2f, height / 2f)
                                imageMatrix = matrix
                                invalidate()
                            }
                        }
                        1 -> {
                            trackEvent("collage_edit_replace")
                            g()
                        }
                        0 -> {
                            trackEvent("collage_edit_swap")
                            (c as CollageViewModel).setProcessing(true)
                        }
                        6 -> {
                            trackEvent("collage_edit_zoom_in")
                            (g_2 as CellMediaLoader?)?.target?.apply {
                                logDebug { "zoomIn: this: $this" }
                                // Scaling by 1.1 about the centre moves a point at x = 0 on a
                                // 200-wide view to 100 + (0 - 100) * 1.1 = -10, so the content
                                // grows outward evenly on both sides.
                                matrix.postScale(1.1f, 1.1f, width / 2f, height / 2f)
                                imageMatrix = matrix
                                invalidate()
                            }
                        }
                        7 -> {
                            trackEvent("collage_edit_zoom_out")
                            (g_2 as CellMediaLoader?)?.target?.apply {
                                logDebug { "zoomOut: this: $this" }
                                // Scaling by 0.9 pulls that same point to 10; one zoom in followed
                                // by one zoom out leaves a net scale of 0.99, not 1.
                                matrix.postScale(0.9f, 0.9f, width / 2f, height / 2f)
                                imageMatrix = matrix
                                invalidate()
                            }
                        }
                        2 -> {
                            trackEvent("collage_edit_delete")
                            val currentCell = g_2 as CellMediaLoader?
                            val viewModel = c as CollageViewModel
                            // Removes the current cell only when both it and the layout list
                            // exist, then sets the same list instance on the LiveData so observers
                            // are notified; the layout is cleared afterwards whether or not
                            // anything was removed.
                            currentCell?.let { cell ->
                                viewModel.layoutList?.let { cells ->
                                    cells.remove(cell)
                                    viewModel.layoutLiveData.setValue(cells)
                                }
                            }
                            viewModel.setLayout(null)
                        }
                        3 -> {
                            trackEvent("collage_edit_add")
                            // A fresh empty cell is appended, published and set as the layout; g()
                            // follows only when g_2 holds a cell.
                            val cell = CellMediaLoader()
                            val viewModel = c as CollageViewModel
                            viewModel.layoutList?.let { cells ->
                                cells.add(cell)
                                viewModel.layoutLiveData.setValue(cells)
                            }
                            viewModel.setLayout(cell)
                            (g_2 as CellMediaLoader?)?.let { g() }
                        }
                        8 -> {
                            trackEvent("collage_edit_left")
                            (g_2 as CellMediaLoader?)?.target?.apply {
                                logDebug { "moveLeft: this: $this" }
                                // moveStep is the per-step offset; a negative x moves left, and
                                // for the vertical cases a negative y moves up because screen y
                                // grows downward.
                                matrix.postTranslate(-moveStep, 0f)
                                imageMatrix = matrix
                                invalidate()
                            }
                        }
                        9 -> {
                            trackEvent("collage_edit_right")
                            (g_2 as CellMediaLoader?)?.target?.apply {
                                logDebug { "moveRight: this: $this" }
                                matrix.postTranslate(moveStep, 0f)
                                imageMatrix = matrix
                                invalidate()
                            }
                        }
                        10 -> {
                            trackEvent("collage_edit_top")
                            (g_2 as CellMediaLoader?)?.target?.apply {
                                logDebug { "moveTop: this: $this" }
                                matrix.postTranslate(0f, -moveStep)
                                imageMatrix = matrix
                                invalidate()
                            }
                        }
                        11 -> {
                            trackEvent("collage_edit_bottom")
                            (g_2 as CellMediaLoader?)?.target?.apply {
                                logDebug { "moveBottom: this: $this" }
                                matrix.postTranslate(0f, moveStep)
                                imageMatrix = matrix
                                invalidate()
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }

    // Reports an edit event to the event log and to Firebase Analytics.
    private fun trackEvent(name: String) {
        // Each event goes first to EventLogger with the shared registry, then to Firebase only
        // when an instance has been stored in AnalyticsHolder.
        EventLogger.logEvent(name, null, LoggerRegistry.shared)
        val analytics: FirebaseAnalytics? = AnalyticsHolder.firebaseAnalytics
        if (analytics != null) {
            analytics.a.f(null, null, name, false)
        }
    }

    // Builds the message at most once, and only when debug logging is on.
    private inline fun logDebug(message: () -> String) {
        if (LogDispatcher.isEnabled()) {
            var text: String? = null
            // Every registered logger receives the entry at level 3; the text is built on the
            // first pass and reused for the rest.
            for (logger in LoggerRegistry.loggers) {
                if (text == null && LogDispatcher.isEnabled()) {
                    text = message()
                }
                logger.log(3, text, null)
            }
        }
    }
}
