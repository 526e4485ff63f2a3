/*
 * Caches the icon and title views of one row inflated by ItemAdapter and holds the row's current
 * SearchItem, which ItemAdapter.onBindViewHolder replaces on every bind.
 */
package lock.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickHandler
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.lock.R

class IconViewHolder(
    val adapter: ItemAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {
    var searchItem: SearchItem? = null
    val iconView: ImageView = view.findViewById(R.id.icon)
    val titleView: TextView = view.findViewById(R.id.title)

    init {
        B_2.K(itemView, 100, ClickHandler(19,this,adapter))
    }
}
