/*
 * Holds the views of one folder row in the adapter's first mode; the lookups run once per inflated
 * view, so each later bind reuses them.
 */
package album.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class FolderViewHolder(
    val adapter: FolderListAdapter, view: View
) : RecyclerView.ViewHolder(view) {

    val thumbnail: ImageView = view.findViewById(R.id.thumbnail)

    val name: TextView = view.findViewById(R.id.name)
    val count: TextView = view.findViewById(R.id.count)
    val layout: RelativeLayout = view.findViewById(R.id.layout)
}
