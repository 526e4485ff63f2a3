/*
 * Adds spacing as a RecyclerView item offset: kind 0 puts it below the last adapter item, and any
 * other kind puts it left of the first. With 5 items, kind 0 pads only position 4.
 */
package app.task3

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(val spacing: Int, val kind: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        when (kind) {
            0 -> {
                val i = recyclerView.getChildAdapterPosition(view)
                val itemCount = (recyclerView.adapter?.itemCount ?: 0) - 1
                if (i == itemCount) {
                    outRect.bottom = spacing
                }
            }

            else -> {
                val i = recyclerView.getChildAdapterPosition(view)
                if (i == 0) {
                    outRect.left = spacing
                }
            }
        }
    }
}
