/*
 * Holds one border template and draws its selection frame and lock overlay from the
 * CollageAdapter's current selection; updateState must be rerun whenever that selection or the
 * bound border changes.
 */
package app.collage.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.choice.CollageAdapter
import app.click.ClickHandler
import collage.CollageBorder
import com.google.android.gms.internal.play_billing.B_2

class TemplateViewHolder(
    val host: CollageAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {

    val iconView: ImageView = view.findViewById(R.id.iv_content)
    val overlayView: View = view.findViewById(R.id.v_content_lock)
    val borderView: View = view.findViewById(R.id.v_template_selector)
    var border: CollageBorder? = null

    init {
        B_2.K(view, 0L, ClickHandler(8, this, host))
    }

    fun updateState() {
        val isSelected = host.selected == border

        // 边框
        if (host.selected == border) {
            borderView.visibility = View.VISIBLE
            borderView.setBackgroundResource(R.drawable.ic_template_selected)
        } else if (border?.showFrame == true) {
            borderView.visibility = View.VISIBLE
            borderView.setBackgroundResource(R.drawable.ic_template_unselected)
        } else {
            borderView.visibility = View.GONE
        }
        // The lock overlay shows only on the selected row, and only when that border is locked.
        val visibility = if (isSelected && (host.selected as CollageBorder?)?.isLocked == true) View.VISIBLE else View.GONE
        overlayView.visibility = visibility
    }
}
