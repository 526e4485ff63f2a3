package collageholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of a ratio list; item is the ratio it shows.
 */
class RatioItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    var item: Any? = null
}
