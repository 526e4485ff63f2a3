/*
 * Lists image-edit tools as icon-and-label rows and can disable some of them. The flags
 * primaryEnabled and secondaryEnabled gate rows whose item type has ordinal 3 and 2 respectively,
 * and all other types stay enabled. The flags are read only when a row binds. The attached holders
 * are kept in boundHolders so visible rows can be reached without rebinding.
 */
package app.collage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.choice.ItemDiffCallback
import app.home.nav.UiEventHandler
import collage.ImageEditParams

class FilterAdapter(context: Context, val listener: (Any?) -> Any?) :
    ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback(3)) {
    val context: Context = context
    /**
     * Holders join on attach and leave on recycle, so the set holds only rows that may be on
     * screen.
     */
    val boundHolders = hashSetOf<FilterItemViewHolder>()
    var primaryEnabled = true
    var secondaryEnabled = true

    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_filter,
            parent,
            false
        )
        return FilterItemViewHolder(
            this,
            view,
        )
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val filterHolder = holder as FilterItemViewHolder
        boundHolders.remove(filterHolder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val filterHolder = holder as FilterItemViewHolder
        boundHolders.add(filterHolder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val filterHolder = holder as FilterItemViewHolder
        // Submitted lists must hold only ImageEditParams, since any other item fails this cast.
        val params = getItem(position) as ImageEditParams
        filterHolder.item = params
        filterHolder.iconView.setImageResource(params.previewId)
        val text = filterHolder.adapter.context.resources.getText(params.textIdRes)
        filterHolder.labelView.text = text

        // 缓存状态读取
        val isPrimaryEnabled = filterHolder.adapter.primaryEnabled
        val isSecondaryEnabled = filterHolder.adapter.secondaryEnabled
        // Pick the enable state by item type
        val current = filterHolder.item
        if (current != null) {
            // Keyed on the enum ordinal, so reordering the item type's constants would change
            // which flag applies to which rows.
            when (current.type.ordinal) {
                2 -> {
                    filterHolder.setItemEnabled(isSecondaryEnabled)
                }
                3 -> {
                    filterHolder.setItemEnabled(isPrimaryEnabled)
                }
                else -> {
                    // For other types, set as enabled by default
                    filterHolder.setItemEnabled(true)
                }
            }
        }
    }
}
