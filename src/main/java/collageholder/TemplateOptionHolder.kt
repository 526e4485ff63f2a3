package collageholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of a template list; item is the template it shows.
 */
class TemplateOptionHolder(view: View) : RecyclerView.ViewHolder(view) {
    var item: Any? = null
}
