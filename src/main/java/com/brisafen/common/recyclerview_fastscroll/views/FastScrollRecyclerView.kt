package com.brisafen.common.recyclerview_fastscroll.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.function.OneArgFunction

/**
 * Tells a show listener when scrolling makes the scroller show (true) and when it hides again,
 * HIDE_DELAY_MS after scrolling stops (false), and a scroll listener the vertical scroll offset
 * after every scroll.
 */
class FastScrollRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var showListener: OneArgFunction? = null
    private var scrollListener: OneArgFunction? = null
    private var showing = false
    private val hideRunnable = Runnable { setShowing(false) }

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    postDelayed(hideRunnable, HIDE_DELAY_MS)
                } else {
                    removeCallbacks(hideRunnable)
                    setShowing(true)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollListener?.invoke(computeVerticalScrollOffset())
            }
        })
    }

    fun setShowListener(listener: OneArgFunction?) {
        showListener = listener
    }

    fun setScrollListener(listener: OneArgFunction?) {
        scrollListener = listener
    }

    fun isLayoutManagerReversed(): Boolean {
        return (layoutManager as? LinearLayoutManager)?.reverseLayout ?: false
    }

    // Only changes are reported, so a listener sees true and false alternate.
    private fun setShowing(show: Boolean) {
        if (showing != show) {
            showing = show
            showListener?.invoke(show)
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(hideRunnable)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val HIDE_DELAY_MS = 1500L
    }
}
