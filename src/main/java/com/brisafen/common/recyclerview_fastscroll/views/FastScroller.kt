package com.brisafen.common.recyclerview_fastscroll.views

import android.animation.ObjectAnimator

/**
 * The thumb of a fast-scrolling list. It slides in from the list's edge while the list scrolls
 * (offsetX 0 is fully in, the thumb's width fully out) and, with autoHide, slides out again
 * HIDE_DELAY_MS after the last scroll.
 */
class FastScroller(val recyclerView: FastScrollRecyclerView, val thumbWidth: Int) {

    /** Told when the list was scrolled through the scroller. */
    interface ScrollCallback {
        fun setScrolled(scrolled: Boolean)
    }

    var isShowing = false
    var autoHide = true
    var showAnimator: ObjectAnimator? = null
    var scrollCallback: ScrollCallback? = null

    var offsetX: Int = thumbWidth
        set(value) {
            field = value
            recyclerView.invalidate()
        }

    val hideRunnable = Runnable {
        if (isShowing) {
            showAnimator?.cancel()
            showAnimator = ObjectAnimator.ofInt(this, "offsetX", thumbWidth).apply {
                duration = 200L
                start()
            }
            isShowing = false
        }
    }

    fun scheduleHide() {
        recyclerView.removeCallbacks(hideRunnable)
        recyclerView.postDelayed(hideRunnable, HIDE_DELAY_MS)
    }

    companion object {
        const val HIDE_DELAY_MS = 1500L
    }
}
