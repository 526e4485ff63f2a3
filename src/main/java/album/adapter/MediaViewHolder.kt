/*
 * Holds one media cell's views and its index in the adapter's list, and restyles the cell from the
 * adapter's selection state.
 */
package album.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import frame.view.check.CheckImageView

class MediaViewHolder(
    val adapter: MediaGridAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {
    val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
    val duration: TextView = view.findViewById(R.id.duration)
    val overlay: View = view.findViewById(R.id.overlay)
    val checkBox: CheckImageView = view.findViewById(R.id.check_view)

    /**
     * Stays -1 until bound, so it matches no stored index, since stored indices are all zero or
     * more.
     */
    var mediaPosition = -1

    fun updateState() {
        with(adapter) {
            // When selectionMode is set, the check and overlay stay hidden. Otherwise a selected
            // cell shows the overlay, a checked box and a thumbnail shrunk to 95%.
            if (selectionMode) {
                overlay.visibility = View.GONE
                checkBox.visibility = View.GONE
            } else {
                if (selected.contains(mediaPosition)) {
                    overlay.visibility = View.VISIBLE
                    checkBox.setCheck(true)
                    thumbnail.scaleX = 0.95f
                    thumbnail.scaleY = 0.95f
                } else {
                    overlay.visibility = View.GONE
                    checkBox.setCheck(false)
                    thumbnail.scaleX = 1.0f
                    thumbnail.scaleY = 1.0f
                }
            }
        }
    }
}
