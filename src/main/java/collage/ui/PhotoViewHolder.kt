/*
 * Photo row holder for CollageAdapter. Taps are ignored until index is set, and the owner then
 * receives bindingAdapterPosition rather than the stored index.
 */
package collage.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.choice.CollageAdapter
import com.google.android.gms.internal.play_billing.B_2

class PhotoViewHolder(private val owner: CollageAdapter, view: View) :
    RecyclerView.ViewHolder(view) {
    val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
    val selectionRing: View = view.findViewById(R.id.selection_ring)
    val label: TextView = view.findViewById(R.id.label)
    var index: Int? = null

    init {
        B_2.K(view, 0L) {
            index?.let { owner.onImageSelected(bindingAdapterPosition) }
        }
    }
}
