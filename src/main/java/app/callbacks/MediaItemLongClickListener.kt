package app.callbacks

import android.view.View

/**
 * Long press on a home media cell: kind 0 hands the cell's position to the adapter's
 * itemLongClickListener. The press is always consumed, so no click follows it.
 */
class MediaItemLongClickListener(val adapter: MediaAdapter, val position: Int, val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        when (kind) {
            0 -> adapter.itemLongClickListener?.invoke(position)
        }
        return true
    }
}
