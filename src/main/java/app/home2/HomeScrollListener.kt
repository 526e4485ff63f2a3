/*
 * Scroll listener whose behaviour is chosen by kind. Kind 0 starts a non-forced search for more
 * results when the user has touched the list and it cannot scroll further down. Kind 1 slides the
 * fast scroller in and either schedules or cancels its hide. Any other kind recomputes scrollbar
 * visibility, position and length on the w_2 target from the recycler view's offsets and ranges,
 * then calls its i with 1 or 0.
 */
package app.home2

import android.animation.ObjectAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.w_2
import animation.AnimatorCallback
import com.brisafen.common.recyclerview_fastscroll.views.FastScroller
import interpolator.EasingInterpolator

/** Kind 0 preloads more results near the bottom, kind 1 shows the fast scroller, otherwise updates scrollbar state. */
class HomeScrollListener(private val target: Any, private val kind: Int) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            0 -> {
                val presenter = target as RecommendSection
                if (presenter.binding.recyclerView.hasTouched && !presenter.binding.recyclerView.canScrollVertically(1)) {
                    val key = presenter.currentKeyword
                    if (key != null) {
                        // Two slots are read, one per span, and the larger is taken as the last
                        // visible position. If layoutManager is null, both stay 0.
                        val lastPositions = IntArray(2)
                        presenter.layoutManager?.findLastVisibleItemPositions(lastPositions)
                        var lastPosition = lastPositions[0]
                        if (lastPosition < lastPositions[1]) {
                            lastPosition = lastPositions[1]
                        }
                        val cacheItem = RecommendSection.searchCache[key]
                        if (cacheItem != null) {
                            val resultCount = presenter.resultAdapter.getItemCount()
                            // Loads only when no load is in flight and there is more than one
                            // item. For example, a last position of 18 plus an initialized value
                            // of 2 reaches a count of 20, so a search starts.
                            if (!cacheItem.loading && resultCount > 1 && lastPosition + presenter.initialized >= resultCount) {
                                presenter.search(key, forced = false)
                            }
                        }
                    }
                }
                return
            }

            1 -> {
                val presenter = target as FastScroller
                if (!presenter.recyclerView.isInEditMode()) {
                    // Any earlier animator is cancelled first, and isShowing is set before the new
                    // one starts, so later scroll events do not restart the slide-in.
                    if (!presenter.isShowing) {
                        presenter.showAnimator?.cancel()
                        presenter.showAnimator =
                            ObjectAnimator.ofInt(presenter, "offsetX", *intArrayOf(0))
                        presenter.showAnimator?.interpolator = EasingInterpolator(2)
                        presenter.showAnimator?.duration= 150L
                        presenter.showAnimator?.addListener(AnimatorCallback(presenter, 3))
                        presenter.isShowing = true
                        presenter.showAnimator?.start()
                    }
                    // With autoHide, scheduleHide is called on every scroll; otherwise any pending
                    // hideRunnable is removed so the scroller stays visible.
                    if (presenter.autoHide) {
                        presenter.scheduleHide()
                    } else {
                        presenter.recyclerView?.removeCallbacks(presenter.hideRunnable)
                    }
                    presenter.scrollCallback?.setScrolled(true)
                }
                return
            }

            else -> {
                // Check if we need to make it visible
                val offsetX = recyclerView.computeHorizontalScrollOffset()
                val offsetY = recyclerView.computeVerticalScrollOffset()
                val presenter = target as w_2
                val computeVerticalScrollRange = presenter.s.computeVerticalScrollRange()
                // t is true only when the vertical range exceeds r and r is at least a; u applies
                // the same test to the horizontal range using q.
                presenter.t =
                    computeVerticalScrollRange - presenter.r > 0 && presenter.r >= presenter.a
                val computeHorizontalScrollRange = presenter.s.computeHorizontalScrollRange()
                presenter.u =
                    computeHorizontalScrollRange - presenter.q > 0 && presenter.q >= presenter.a
                val needsVerticalScrollbar = presenter.t
                val needsHorizontalScrollbar = presenter.u
                if (needsVerticalScrollbar || needsHorizontalScrollbar) {
                    if (needsVerticalScrollbar) {
                        // With r at 1000, a range of 4000 and an offset of 600, l is (600 + 500) *
                        // 1000 / 4000 = 275 and k is min(1000, 1000 * 1000 / 4000) = 250.
                        presenter.l =
                            ((offsetY + presenter.r / 2f) * presenter.r / computeVerticalScrollRange).toInt()
                        presenter.k =
                            Math.min(
                                presenter.r,
                                presenter.r * presenter.r / computeVerticalScrollRange
                            )
                    }
                    if (presenter.u) {
                        presenter.o =
                            ((offsetX + presenter.q / 2f) * presenter.q / computeHorizontalScrollRange).toInt()
                        presenter.n =
                            Math.min(
                                presenter.q,
                                presenter.q * presenter.q / computeHorizontalScrollRange
                            )
                    }
                    val state = presenter.v
                    // i(1) is called only while v is 0 or 1. When neither axis qualifies, i(0) is
                    // called only if v is not already 0.
                    if (state == 0 || state == 1) {
                        presenter.i(1)
                    }
                } else if (presenter.v != 0) {
                    presenter.i(0)
                }
                return
            }
        }
    }

}
