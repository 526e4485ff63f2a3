/*
 * Binds a list of SearchItem into rows inflated from item_chain_icon, and ListAdapter's diffing
 * decides which rows rebind. Each bind sets the icon and title and gives only the first and last
 * rows an edge_padding margin.
 */
package lock.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.choice.ItemDiffCallback
import app.home.nav.UiEventHandler
import com.brisafen.lock.R

class ItemAdapter(val listener: UiEventHandler) : ListAdapter<SearchItem, IconViewHolder>(
    ItemDiffCallback(10)
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_chain_icon, parent, false)
        return IconViewHolder(this,view)
    }

    /**
     * Margins are written on every bind, including the zero case, because recycled views keep the
     * margins from their earlier positions. With five items, position 0 gets a start margin and
     * position 4 an end margin, and a one-item list gets both.
     */
    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        val item = getItem(position)
        val layoutParams = holder.itemView.layoutParams
        // ✅ 1. 如果是第一项，给左边加边距（EdgePadding）
        val params = layoutParams as? ViewGroup.MarginLayoutParams
        params?.marginStart = if (position == 0) {
            holder.itemView.resources.getDimension(R.dimen.edge_padding).toInt()
        } else 0

        // ✅ 2. 如果是最后一项，给右边加边距（EdgePadding）
        (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
            if (position == holder.adapter.itemCount - 1) {
                holder.itemView.resources.getDimension(R.dimen.edge_padding).toInt()
            } else 0

        // ✅ 3. 应用更新后的 params
        holder.itemView.layoutParams = layoutParams

        holder.searchItem = item
        holder.iconView.setImageResource(item.iconResId)
        holder.titleView.text = item.title
    }
}
