/*
 * Shows a mixed list of choices in one RecyclerView and keeps one of them marked as chosen. Each
 * item's class picks a view type, the view type picks a holder and row layout, and binding fills
 * that holder from the item. The choice lives in selected. select stores it and redraws every
 * holder in holders, which the adapter fills on attach and empties on recycle, so a new choice
 * shows without rebinding. ItemsDiff compares submitted lists kind by kind.
 */
package app.choice

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.collage.adapter.CollagePreviewViewHolder
import app.collage.adapter.TemplateViewHolder
import app.function.OneArgFunction
import app.imageedit.crop.CropRatio
import app.imageedit.crop.RatioViewHolder
import collage.CollageBorder
import collage.CollageLayout
import collage.MediaItem
import collage.ui.CheckableViewHolder
import collage.ui.PhotoViewHolder
import com.bumptech.glide.Glide
import feedback.HelpEntry
import function.ItemListener

/**
 * One single-choice list for the pickers that show a row of choices: help questions, collage
 * backgrounds and layouts, crop ratios, background media and background pictures. The kind of the
 * items decides the row: HelpEntry, CollageBorder, CollageLayout, CropRatio, MediaItem, or a
 * drawable resource id. selected is the chosen item (compared with equals); listener is told of
 * taps and is an ItemListener, or the crop panel's EditEventHandler.
 */
class CollageAdapter private constructor(val activity: Context, val listener: Any?, kind: Int) :
    ListAdapter<Any, RecyclerView.ViewHolder>(ItemsDiff()) {

    /**
     * With no listener, onImageSelected still changes the choice, and slotClick does nothing.
     */
    constructor(activity: Context) : this(activity, null, 0)

    constructor(activity: Context, listener: ItemListener) : this(activity, listener, 1)

    /**
     * A OneArgFunction is not an ItemListener, so slotClick and onImageSelected do not call it.
     */
    constructor(activity: Context, listener: OneArgFunction) : this(activity, listener, 2)

    /**
     * Compared with equals, so a picture id must have the same boxed type as the list items: an
     * Int 5 does not equal a Long 5.
     */
    var selected: Any? = null

    /**
     * Holders attached to the list; a change of the choice redraws these without rebinding.
     */
    val holders = HashSet<RecyclerView.ViewHolder>()

    /**
     * The getter casts, so it throws ClassCastException while selected holds anything other than a
     * border or null.
     */
    var chooseBorder: CollageBorder?
        get() = selected as CollageBorder?
        set(value) = select(value)

    /**
     * Taps on background pictures choose the slot at this position and tell slotClick.
     */
    val slotClick: (Int) -> Unit = { position -> (listener as? ItemListener)?.invoke(currentList.getOrNull(position)) }

    /**
     * Null elements are dropped, and a null list empties the adapter. The items are copied into a
     * new list because ListAdapter ignores a submission of the list it already holds.
     */
    fun setItems(items: List<*>?) {
        submitList(items?.let { ArrayList<Any>(it.filterNotNull()) })
    }

    fun setLayout(layout: CollageLayout?) = select(layout)

    fun setSelectedFilter(item: Any?) = select(item)

    fun setSelectedRatio(ratio: CropRatio?) = select(ratio)

    fun setCurrentBgData(item: Any?) = select(item)

    fun setCurrentData(item: Any?) = select(item)

    /**
     * A position past the end selects null, which unmarks every row.
     */
    fun selectSlot(position: Int) = select(currentList.getOrNull(position))

    /**
     * A tap on a media or picture row: that row becomes the choice and the listener gets its item.
     */
    fun onImageSelected(position: Int) {
        // A position past the end is ignored: the choice does not change and nobody is called.
        val item = currentList.getOrNull(position) ?: return
        // Selecting first means the listener is called with the row already marked.
        select(item)
        (listener as? ItemListener)?.invoke(item)
    }

    fun select(item: Any?) {
        selected = item
        // Only attached holders are redrawn here; a holder bound later gets the choice from the
        // refresh at the end of onBindViewHolder.
        for (holder in holders) {
            refresh(holder)
        }
    }

    /**
     * Anything that is not one of the five classes is treated as a picture, and binding then casts
     * it to Number, so such items must be drawable resource ids.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is HelpEntry -> TYPE_HELP
        is CollageBorder -> TYPE_BORDER
        is CollageLayout -> TYPE_LAYOUT
        is CropRatio -> TYPE_RATIO
        is MediaItem -> TYPE_MEDIA
        else -> TYPE_PICTURE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HELP -> ChooseItemHolder(this, inflater.inflate(R.layout.item_collage_help, parent, false))
            TYPE_BORDER -> TemplateViewHolder(this, inflater.inflate(R.layout.item_collage_template, parent, false))
            TYPE_LAYOUT -> CollagePreviewViewHolder(this, inflater.inflate(R.layout.item_collage_preview, parent, false))
            TYPE_RATIO -> RatioViewHolder(this, inflater.inflate(R.layout.item_crop_ratio, parent, false))
            // Media and picture rows share one layout; only the holder, and so how the row is
            // bound and marked, differs.
            TYPE_MEDIA -> CheckableViewHolder(this, inflater.inflate(R.layout.item_collage_photo, parent, false))
            else -> PhotoViewHolder(this, inflater.inflate(R.layout.item_collage_photo, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ChooseItemHolder -> {
                // The cast holds because the view type was chosen from this same item's class.
                val entry = item as HelpEntry
                holder.item = entry
                holder.icon.setImageResource(entry.iconRes)
                holder.title.text = entry.title
                holder.subtitle.text = entry.content
                holder.subtitle.visibility = if (entry.content == null) View.GONE else View.VISIBLE
                val steps = entry.contents
                // Shows up to four steps. With two steps, extraOne and extraTwo show them and the
                // other two are hidden. Steps past the fourth are not shown, and each step must be
                // a CharSequence or null.
                val stepViews = arrayOf(holder.extraOne, holder.extraTwo, holder.extraThree, holder.extraFour)
                for ((index, view) in stepViews.withIndex()) {
                    val step = steps?.getOrNull(index) as CharSequence?
                    view.text = step
                    view.visibility = if (step == null) View.GONE else View.VISIBLE
                }
            }
            is TemplateViewHolder -> {
                val border = item as CollageBorder
                holder.border = border
                // The stored Long colour is narrowed to an ARGB int, so 0xFFFF0000 gives opaque
                // red.
                holder.iconView.setBackgroundColor(border.color.toInt())
            }
            is CollagePreviewViewHolder -> {
                val layout = item as CollageLayout
                holder.item = layout
                holder.previewView.collageLayout = layout
                // Paths are built for the preview's current size, which is 0 by 0 until the view
                // has been laid out.
                holder.previewView.updateLayoutPaths(holder.previewView.width, holder.previewView.height, layout)
            }
            is RatioViewHolder -> {
                val ratio = item as CropRatio
                holder.item = ratio
                holder.icon.setImageResource(ratio.iconRes)
                holder.itemView.findViewById<TextView>(R.id.ratio_label).setText(ratio.labelRes)
            }
            is CheckableViewHolder -> {
                val media = item as MediaItem
                holder.item = media
                holder.label.text = media.label
                when {
                    // A path wins over a colour, and a colour other than -1 wins over the icon, so
                    // an item with both a path and a colour shows the loaded picture.
                    media.path != null -> Glide.with(activity).load(media.path).into(holder.thumbnail)
                    media.color != -1L -> holder.thumbnail.setImageDrawable(android.graphics.drawable.ColorDrawable(media.color.toInt()))
                    else -> holder.thumbnail.setImageResource(media.iconRes)
                }
            }
            is PhotoViewHolder -> {
                // The position is kept so that refresh can look the item up again for the chosen
                // mark.
                holder.index = position
                holder.thumbnail.setImageResource((item as Number).toInt())
            }
        }
        // Marks a freshly bound holder for the current choice, since it may not be in holders yet.
        refresh(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // From attach until recycle, a holder is redrawn by every select. A holder that is
        // detached but not recycled stays in the set.
        holders.add(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holders.remove(holder)
    }

    /**
     * Redraws a holder for the current choice.
     */
    private fun refresh(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is ChooseItemHolder -> holder.setChooseState(holder.item != null && holder.item == selected)
            is TemplateViewHolder -> holder.updateState()
            is CollagePreviewViewHolder -> holder.refreshChooseState()
            is RatioViewHolder -> holder.updateTint()
            is CheckableViewHolder -> holder.updateSelection()
            is PhotoViewHolder -> {
                // A holder that was never bound has no index and is never marked. Otherwise it is
                // marked when the item at its stored position equals selected.
                val chosen = holder.index != null && currentList.getOrNull(holder.index!!) == selected
                holder.selectionRing.visibility = if (chosen) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Items of one kind are compared as ItemDiffCallback compares that kind; other items by
     * equals.
     */
    private class ItemsDiff : DiffUtil.ItemCallback<Any>() {

        /**
         * Each number is the mode ItemDiffCallback gets for that kind. -1 marks pictures and any
         * other class, which are compared with equals.
         */
        private fun modeOf(item: Any): Int = when (item) {
            is HelpEntry -> 0
            is CollageBorder -> 2
            is CollageLayout -> 4
            is MediaItem -> 9
            is CropRatio -> 12
            else -> -1
        }

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            val mode = modeOf(oldItem)
            // Items of different kinds are never the same item, so a border replaced by a layout
            // at one position is removed and inserted rather than changed.
            if (mode != modeOf(newItem)) return false
            return if (mode == -1) oldItem == newItem else ItemDiffCallback<Any>(mode).areItemsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            val mode = modeOf(oldItem)
            // DiffUtil calls this only for pairs that areItemsTheSame accepted, so both items here
            // are of one kind.
            return if (mode == -1) oldItem == newItem else ItemDiffCallback<Any>(mode).areContentsTheSame(oldItem, newItem)
        }
    }

    companion object {
        /**
         * These are view type numbers for getItemViewType; TYPE_PICTURE is the fallback for any
         * other class.
         */
        const val TYPE_HELP = 1
        const val TYPE_BORDER = 2
        const val TYPE_LAYOUT = 3
        const val TYPE_RATIO = 4
        const val TYPE_MEDIA = 5
        const val TYPE_PICTURE = 6
    }
}
