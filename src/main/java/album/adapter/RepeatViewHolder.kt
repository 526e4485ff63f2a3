package album.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of the repeat picker's strip of chosen items: thumbnail and close control.
 */
class RepeatViewHolder(val adapter: RepeatAlbumAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
    val ivClose: View = view.findViewById(R.id.iv_close)
}
