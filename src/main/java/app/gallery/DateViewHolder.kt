/*
 * Holds a gallery date row; MediaAdapter binds the formatted date into dateView.
 */
package app.gallery

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class DateViewHolder(val owner: MediaAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val dateView: TextView = itemView.findViewById(R.id.textDate)
}
