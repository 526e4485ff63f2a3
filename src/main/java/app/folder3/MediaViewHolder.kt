/*
 * Binds one media row to the current mode and selection of the shared MediaListAdapter. bind reads
 * displayMode, selectedKeys and onSelectionChanged from the adapter and compares them against
 * media, so media must be set before bind runs. onChange, called as a CropChangeListener, reruns
 * bind so the row redraws. A row whose media is among the selected keys shows a checked box and a
 * thumbnail shrunk to 95%. Each bind also reports the selection size to the callback.
 */
package app.folder3

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads3.LogMessageSupplier
import app.gallery.dialog.MediaListAdapter
import logging.LoggerRegistry
import util.CollectionUtils
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.media.data.MediaData
import frame.view.check.CheckImageView

class MediaViewHolder(
    val listState: MediaListAdapter,
    item: View,
) : RecyclerView.ViewHolder(item), CropChangeListener {

    val thumbnail: ImageView = item.requireViewById(R.id.media_thumbnail)
    val title: TextView = item.requireViewById(R.id.media_name)
    val subtitle: TextView = item.requireViewById(R.id.media_add_date)
    val badge: ImageView = item.requireViewById(R.id.type_badge)
    val checkBox: CheckImageView = item.requireViewById(R.id.iv_check)

    /**
     * Set before bind; a null value is passed to the selection lookup as it is.
     */
    var media: MediaData? = null

    fun bind() {
        LoggerRegistry.instance.debug(
            LogMessageSupplier(
                5,
                this@MediaViewHolder,
                listState
            )
        )

        val displayMode = listState.displayMode
        // Modes are compared by identity, so only the ListMode.EDIT and ListMode.SEARCH instances
        // match.
        val isEditMode = displayMode === ListMode.EDIT
        val isSearchMode = displayMode === ListMode.SEARCH

        // show/hide checkbox
        checkBox.setVisibility(B_2.U(isEditMode))
        // show/hide text
        title.setVisibility(B_2.U(isSearchMode))

        // selection highlight
        val selectedKeys = listState.selectedKeys
        // A null key collection counts as nothing selected and gives the unchecked, full-size
        // state.
        if (selectedKeys != null && CollectionUtils.contains(
                selectedKeys,
                media
            )
        ) {
            checkBox.setCheck(true)
            thumbnail.setScaleX(0.95f)
            thumbnail.setScaleY(0.95f)
        } else {
            // The reset is needed because recycled holders keep the check and scale from their
            // previous row.
            checkBox.setCheck(false)
            thumbnail.setScaleX(1.0f)
            thumbnail.setScaleY(1.0f)
        }

        // report the current selection count
        val onSelectionChanged = listState.onSelectionChanged
        if (onSelectionChanged != null) {
            // Keys are read again instead of reusing selectedKeys; a null collection reports 0,
            // and three keys report 3.
            val currentKeys = listState.selectedKeys
            onSelectionChanged
                .invoke(if (currentKeys != null) currentKeys.size else 0)
        }
    }

    /** The list's mode or selection changed: the row redraws. */
    override fun onChange() = bind()
}
