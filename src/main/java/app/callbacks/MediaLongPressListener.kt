package app.callbacks

import android.view.View
import app.gallery.MediaAdapter

/**
 * Long press on a vault grid cell (kind 2): the grid goes into selection with the pressed
 * position, through the adapter's selection listener.
 */
class MediaLongPressListener(val owner: MediaAdapter, val position: Int, val kind: Int) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        owner.onSelectionChangeListener?.invoke(position)
        // The long press is consumed, so no click follows it.
        return true
    }
}
