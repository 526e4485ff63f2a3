package tag

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of a tag list; text is the tag it shows.
 */
class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var text: String? = null
}
