/*
 * Holds one aspect-ratio row; the adapter fills item, icon and label, then calls updateAlpha
 * whenever the chosen ratio changes.
 */
package app.collage.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickHandler
import collage.AspectRatio
import com.google.android.gms.internal.play_billing.B_2

class AlphaItemViewHolder(
    val adapter: EditorItemAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {

    val iconView: ImageView = view.findViewById(R.id.iv_content)
    val labelView: TextView = view.findViewById(R.id.tv_content_text)
    var item: AspectRatio? = null

    init {
        B_2.K(view, 0L, ClickHandler(11, this, adapter))
    }

    fun updateAlpha() {
        // Compares with the ratio kept in the adapter's data field, giving 1 for the chosen row
        // and 0.5 for others; a null item with no ratio chosen also counts as chosen.
        val isSelected = (item == adapter.data as AspectRatio?)
        (if (isSelected) 1f else 0.5f).let {
            labelView.alpha = it
            iconView.alpha = it
        }
    }
}
