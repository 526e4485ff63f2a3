package app.ui.holder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.recommend.RecommendItem
import com.bumptech.glide.Glide

/**
 * One row of the recommendation results. bind keeps the row's flag and position, shows the item's
 * picture and makes a tap open the item through the adapter's itemClick; clear empties the row.
 */
class ResultHolder(val adapter: SearchResultAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** The row's position in the adapter's list, -1 while the row is empty. */
    var index = -1

    /** The flag the row shows, null while it is empty. */
    var selectedFlag: ItemFlag? = null

    fun bind(flag: ItemFlag, item: RecommendItem, index: Int) {
        this.index = index
        selectedFlag = flag
        itemView.setOnClickListener { view -> adapter.itemClick.invoke(view, item) }
        // The row shows the item's picture, from its file once it is downloaded.
        val cover = itemView.findViewById<ImageView>(com.brisafen.home.R.id.iv_photo)
        Glide.with(cover).load(item.resolveSource()).into(cover)
    }

    fun clear() {
        index = -1
        selectedFlag = null
        itemView.setOnClickListener(null)
        itemView.findViewById<ImageView>(com.brisafen.home.R.id.iv_photo).setImageDrawable(null)
    }
}
