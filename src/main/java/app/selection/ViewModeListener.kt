package app.selection

import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Selects a range of items by dragging: onChanged starts at the long-pressed position, each move
 * over another item selects from the start to that item and drops what fell out of the range,
 * and lifting the finger ends it. While a drag runs near the top or bottom edge the list scrolls.
 */
class ViewModeListener(context: Context, private val callbacks: SelectionCallbacks?) :
    RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {

    private val scrollZone = (56 * context.resources.displayMetrics.density).toInt()
    private val scrollStep = (16 * context.resources.displayMetrics.density).toInt()

    private var active = false
    private var start = RecyclerView.NO_POSITION
    private var end = RecyclerView.NO_POSITION

    /**
     * Starts a drag selection at position, selecting that item.
     */
    fun onChanged(position: Int) {
        if (position == RecyclerView.NO_POSITION || callbacks?.isEnabled(position) == false) {
            return
        }
        active = true
        start = position
        end = position
        callbacks?.onSelectionChanged(position, true)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (!active || rv.adapter == null || rv.adapter!!.itemCount == 0) {
            return false
        }
        if (e.actionMasked == MotionEvent.ACTION_UP || e.actionMasked == MotionEvent.ACTION_CANCEL) {
            reset()
            return false
        }
        return true
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        if (!active) {
            return
        }
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if (e.y < scrollZone) {
                    rv.scrollBy(0, -scrollStep)
                } else if (e.y > rv.height - scrollZone) {
                    rv.scrollBy(0, scrollStep)
                }
                val child = rv.findChildViewUnder(e.x, e.y) ?: return
                val position = rv.getChildAdapterPosition(child)
                if (position != RecyclerView.NO_POSITION && position != end) {
                    updateRange(position)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> reset()
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    private fun updateRange(newEnd: Int) {
        val oldMin = minOf(start, end)
        val oldMax = maxOf(start, end)
        val newMin = minOf(start, newEnd)
        val newMax = maxOf(start, newEnd)
        end = newEnd
        for (position in minOf(oldMin, newMin)..maxOf(oldMax, newMax)) {
            val wasIn = position in oldMin..oldMax
            val isIn = position in newMin..newMax
            if (wasIn != isIn && callbacks?.isEnabled(position) != false) {
                callbacks?.onSelectionChanged(position, isIn)
            }
        }
    }

    private fun reset() {
        active = false
        start = RecyclerView.NO_POSITION
        end = RecyclerView.NO_POSITION
        callbacks?.onSelectionReset()
    }
}
