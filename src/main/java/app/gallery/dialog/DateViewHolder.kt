package app.gallery.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder for date header in the list.
 * Displays formatted date text.
 */
class DateViewHolder(
    val adapter: MediaListAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {

    /**
     * Date header TextView.
     */
    val dateText: TextView = itemView.findViewById(R.id.date_header)

}
