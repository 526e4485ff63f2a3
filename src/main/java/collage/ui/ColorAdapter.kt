/*
 * Adapter for the color strip: each row shows one Long color, and a tap reports it through
 * onColorSelected. selectColor raises the chosen swatch by marginPx. Holders attached to the
 * window are kept in boundHolders, so a selection change restyles visible rows without rebinding
 * them.
 */
package collage.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.base.BaseActivity
import app.choice.ItemDiffCallback
import java.util.HashSet

class ColorAdapter(
    activity: BaseActivity,
    val onColorSelected: (Long) -> Unit,
) : ListAdapter<Long, ColorViewHolder>(ItemDiffCallback(6)) {
    private val boundHolders = HashSet<ColorViewHolder>()
    var selectedColor: Long? = -1L
        private set

    val marginPx: Int =
        activity.resources.getDimension(R.dimen.collage_color_margin_bottom).toInt()
    fun selectColor(color: Long?) {
        // Choosing the same color again returns early and skips the pass over the tracked holders.
        if (selectedColor == color) return
        selectedColor = color

        boundHolders.forEach { holder ->
            holder.updateMargin()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.collage_background_color_item, parent, false)
        val holder = ColorViewHolder(this, view)
        return holder
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val color = getItem(position)
        holder.color = color
        // This entry is drawn with a drawable instead of a plain color
        if (color == 0xFFFFFFFFL) {
            holder.swatch.setBackgroundResource(R.drawable.bg_item_color_none)
        } else {
            // toInt keeps the low 32 bits as an ARGB int, so 0xFF000000L gives opaque black.
            holder.swatch.setBackgroundColor(color.toInt())
        }
        holder.updateMargin()
    }

    override fun onViewAttachedToWindow(holder: ColorViewHolder) {
        boundHolders.add(holder)
    }

    override fun onViewRecycled(holder: ColorViewHolder) {
        boundHolders.remove(holder)
    }
}
