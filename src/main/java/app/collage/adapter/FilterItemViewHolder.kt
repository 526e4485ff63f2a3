/*
 * Holds one edit-tool row whose action button carries the click, wired in init to this holder and
 * the FilterAdapter. setItemEnabled switches the button, icon and label together, so the whole row
 * is enabled or disabled as one unit.
 */
package app.collage.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickHandler
import collage.ImageEditParams
import com.google.android.gms.internal.play_billing.B_2
import frame.view.alpha.AlphaImageView
import logging.LoggerRegistry

class FilterItemViewHolder(
    val adapter: FilterAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {

    var item: ImageEditParams? = null
    val actionButton: AlphaImageView = view.findViewById(R.id.action_button)
    val iconView: ImageView = view.findViewById(R.id.iv_content)
    val labelView: TextView = view.findViewById(R.id.tv_content_text)

    init {
        B_2.K(actionButton, 100L, ClickHandler(9, this, adapter))
        actionButton.setDisabledAlpha(1.0f)
    }

    /**
     * Runs on every bind, so a recycled row always takes the state of its new item.
     */
    fun setItemEnabled(enabled: Boolean) {
        LoggerRegistry.logMessage(3) { "setEnable: isEnable: $enabled" }
        actionButton.isEnabled = enabled
        iconView.isEnabled = enabled
        labelView.isEnabled = enabled
    }
}
