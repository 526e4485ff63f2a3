/*
 * Holds a list header row, keeping its adapter and the list info text view looked up once at
 * construction.
 */
package app.folder3

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gallery.dialog.MediaListAdapter

class HeaderViewHolder(val listState: MediaListAdapter, item: View) : RecyclerView.ViewHolder(item) {
    val headerText: TextView = item.requireViewById(R.id.list_info)
}
