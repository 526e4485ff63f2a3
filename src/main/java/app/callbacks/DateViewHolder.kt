/*
 * Holds the date label of a section header row that MediaAdapter fills in by position.
 */
package app.callbacks

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class DateViewHolder(val adapter: MediaAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val dateText: TextView = itemView.findViewById(R.id.tv_date)
}
