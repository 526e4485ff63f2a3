/*
 * Holder for one entry in the background image list. Each tap sends the row's current adapter
 * position to EditorItemAdapter.onImageSelected, even before image is set.
 */
package collage.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.play_billing.B_2
import app.collage.adapter.EditorItemAdapter

class ImageViewHolder(val callback: EditorItemAdapter, view: View) :
    RecyclerView.ViewHolder(view) {
    val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
    val selectionRing: View = view.findViewById(R.id.selection_ring)
    var image: ImageBean? = null

    init {
        B_2.K(view, 0L) {
            callback.onImageSelected(bindingAdapterPosition)
        }
    }

}
