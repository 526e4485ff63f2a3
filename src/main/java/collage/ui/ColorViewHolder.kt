/*
 * Holder for one color swatch. A tap reports the color stored by the last bind, and updateMargin
 * raises the swatch when that color matches the adapter's selection.
 */
package collage.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.play_billing.B_2

class ColorViewHolder(private val adapter: ColorAdapter, view: View) :
    RecyclerView.ViewHolder(view) {
    val swatch: View = view.findViewById(R.id.color_item)
    var color: Long = 0L

    init {
        B_2.K(swatch, 100L) {
            adapter.onColorSelected(color)
        }
    }

    fun updateMargin() {
        val sel = adapter.selectedColor == color
        val lp = swatch.layoutParams as? ViewGroup.MarginLayoutParams
        lp?.bottomMargin = if (sel) adapter.marginPx else 0
        // Reassigning layoutParams makes the view lay out again with the new margin.
        swatch.layoutParams = lp
    }
}
