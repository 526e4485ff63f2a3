/*
 * Row holder for a CollageAdapter list. A tap reports the row's adapter position to the owner.
 * updateSelection shows the ring when the owner's selected item equals this item, and shows the
 * checkmark only when that item is also checkable.
 */
package collage.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.choice.CollageAdapter
import collage.MediaItem
import com.google.android.gms.internal.play_billing.B_2

class CheckableViewHolder(private val owner: CollageAdapter, view: View) :
    RecyclerView.ViewHolder(view) {
    val thumbnail: ImageView
    val selectionRing: View = view.findViewById(R.id.selection_ring)
    val checkmark: View = view.findViewById(R.id.check_mark)
    val label: TextView = view.findViewById(R.id.label)
    var item: MediaItem? = null

    init {
        thumbnail = view.findViewById(R.id.thumbnail)
        // Taps that arrive before item is bound do nothing.
        B_2.K(view, 0L) {
            item?.let { owner.onImageSelected(bindingAdapterPosition) }
        }
    }

    fun updateSelection() {
        val sel = owner.selected == item
        selectionRing.isVisible = sel
        val check = item?.isCheckable ?: false
        checkmark.isVisible = sel && check
    }
}
