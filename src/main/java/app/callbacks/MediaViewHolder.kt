/*
 * Binds one media row's views and redraws its selection state from the owning MediaAdapter's mode
 * and selectedSet. refreshSelection runs on each bind and after each edit-mode tap, and each run
 * reports the current selection count to the adapter's selectionListener.
 */
package app.callbacks

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisafen.common.media.data.MediaData
import frame.view.check.CheckImageView
import logging.LoggerRegistry
import util.CollectionUtils

class MediaViewHolder(val adapter: MediaAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val thumbnail: ImageView = itemView.findViewById(R.id.iv_thumbnail)
    val nameText: TextView = itemView.findViewById(R.id.tv_name)
    val durationText: TextView = itemView.findViewById(R.id.tv_duration)
    val favoriteIcon: ImageView = itemView.findViewById(R.id.iv_favorite)
    val checkView: CheckImageView = itemView.findViewById(R.id.check_view)
    /**
     * Set by MediaAdapter on bind; refreshSelection looks it up in selectedSet.
     */
    var mediaData: MediaData? = null

    fun refreshSelection() {
        LoggerRegistry.logger.logDebug(ActionTask(1, this@MediaViewHolder, adapter))
        // The check view's visibility follows whether mode is EDIT and the name's follows whether
        // mode is SEARCH, so in NORMAL mode both take the false case.
        val isEditMode = adapter.mode == SelectMode.EDIT
        val isSearchMode = adapter.mode == SelectMode.SEARCH
        checkView.visibility = com.google.android.gms.internal.play_billing.B_2.U(isEditMode)
        nameText.visibility = com.google.android.gms.internal.play_billing.B_2.U(isSearchMode)
        val selectedSet = adapter.selectedSet
        // A selected row shrinks its thumbnail to 95 percent. Both branches set the check and the
        // scale, so a reused view drops the previous row's state.
        if (selectedSet != null && CollectionUtils.contains(selectedSet, mediaData)) {
            checkView.setCheck(true)
            thumbnail.scaleX = 0.95f
            thumbnail.scaleY = 0.95f
        } else {
            checkView.setCheck(false)
            thumbnail.scaleX = 1.0f
            thumbnail.scaleY = 1.0f
        }
        // Reports 0 when selectedSet is null.
        adapter.selectionListener?.invoke(adapter.selectedSet?.size ?: 0)
    }
}
