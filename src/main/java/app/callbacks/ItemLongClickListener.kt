package app.callbacks

import android.view.View
import app.gallery.dialog.MediaListAdapter

/**
 * Long press on a media list row: hands the row's position to the adapter's onItemLongClick.
 * viewMode tells the list it came from (1 the media list, 3 the vault list); both go the same
 * way. The press is always consumed, so no click follows it.
 */
class ItemLongClickListener(
    val adapter: MediaListAdapter,
    val position: Int,
    val viewMode: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        adapter.onItemLongClick?.invoke(position)
        return true
    }
}
