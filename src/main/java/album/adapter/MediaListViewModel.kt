package album.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Cell of the repeat picker's grid: the thumbnail, the number of copies chosen and the add and
 * remove controls. The count and the remove control show only while at least one copy is chosen.
 */
class MediaListViewModel(view: View) : RecyclerView.ViewHolder(view) {
    val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
    val countView: TextView = view.findViewById(R.id.tv_count)
    val addView: View = view.findViewById(R.id.iv_add)
    val removeView: View = view.findViewById(R.id.iv_remove)

    fun onAddItemCount(count: Int) {
        val chosen = count > 0
        countView.visibility = if (chosen) View.VISIBLE else View.GONE
        removeView.visibility = if (chosen) View.VISIBLE else View.GONE
        countView.text = count.toString()
        thumbnail.alpha = if (chosen) 0.7f else 1f
    }
}
