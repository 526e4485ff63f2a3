/*
 * Holds one row of the crop ratio list and tints its icon to show whether the row's ratio is the
 * adapter's current selection.
 */
package app.imageedit.crop

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.choice.CollageAdapter
import app.click.ClickHandler
import com.brinelin.image.ImageEditActivity
import com.brinelin.image.R
import com.google.android.gms.internal.play_billing.B_2
import compat.DrawableTint
class RatioViewHolder(
    val adapter: CollageAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Null until assigned; updateTint compares it with adapter.selected.
     */
    var item: CropRatio? = null
    val icon: ImageView = itemView.findViewById(R.id.iconImage)

    init {
        B_2.K(itemView, 0L, ClickHandler(27, this, adapter))
    }

    fun updateTint() {
        val itemRatio = item
        val selectedRatio: CropRatio? =
            adapter.selected as CropRatio?
        val isSelected = (itemRatio == selectedRatio)

        // The cast throws if the adapter was built with an activity other than ImageEditActivity.
        val activity = adapter.activity as ImageEditActivity

        // Same colour rule as CropControlsPanel.refreshColors: the theme's selection colour when
        // selected, the canvasColor attribute otherwise.
        val color = if (isSelected) {
            if (activity.isDarkTheme()) {
                activity.getColor(R.color.selection_color_dark)
            } else {
                activity.getColor(R.color.selection_color)
            }
        } else {
            B_2.r(R.attr.canvasColor, activity)
        }

        DrawableTint.applyTint(icon.getDrawable(), color)
    }
}
