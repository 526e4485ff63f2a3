/*
 * Holds the views of one album row in the adapter's second mode, looking up thumbnail, name, count
 * and layout once so each bind can reuse them.
 */
package album.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class AlbumViewHolder(

    val adapter: FolderListAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {
    val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
    val name: TextView = view.findViewById(R.id.name)
    val count: TextView = view.findViewById(R.id.count)
    val layout: RelativeLayout = view.findViewById(R.id.layout)
}
