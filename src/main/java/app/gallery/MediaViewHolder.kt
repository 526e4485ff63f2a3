/*
 * Holds the views of one media card and refreshes how it looks when selected, based on the
 * adapter's shared searchState and selectedItems. The adapter sets mediaData and calls
 * updateCheckState on bind. SecretAlbumController calls it again for every bound card when the
 * state changes.
 */
package app.gallery

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.media.data.MediaData

import frame.view.check.CheckImageView

import app.callbacks.ActionTask
import secret.listener.SelectionState
import util.CollectionUtils
import logging.LoggerRegistry

class MediaViewHolder(val owner: MediaAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val thumbnailView: ImageView = itemView.findViewById(R.id.thumbnailView)
    val nameView: TextView = itemView.findViewById(R.id.textName)
    val durationView: TextView = itemView.findViewById(R.id.textDuration)
    val collectIconView : ImageView=itemView.findViewById(R.id.image_collect)
    val checkView : CheckImageView =itemView.findViewById(R.id.imageCheck)
    /**
     * Set by the adapter before updateCheckState, which looks it up in selectedItems.
     */
    var mediaData : MediaData?=null
    fun updateCheckState() {
        LoggerRegistry.instance.logDebugLazy(
            ActionTask(26, this, owner)
        )
        val state= owner.searchState
        val views=checkView
        val isEdit=state== SelectionState.EDIT
        val isSearch=state== SelectionState.SEARCH
        views.setVisibility(B_2.U(isEdit))
        nameView.setVisibility(B_2.U(isSearch))
        val selectedItems = owner.selectedItems
        if (selectedItems != null && CollectionUtils.contains(selectedItems, mediaData)) {
            checkView.setCheck(true)
            // Shrink the thumbnail slightly while it is selected
            thumbnailView.scaleX = 0.95f
            thumbnailView.scaleY = 0.95f
        } else {
            checkView.setCheck(false)

            // Reset explicitly, because a reused holder may still carry the shrunken scale.
            thumbnailView.scaleX = 1.0f
            thumbnailView.scaleY = 1.0f
        }
        val selectionListener=owner.onSelectionCountListener
        // Runs once per refreshed card, so a state change over five bound cards reports the count
        // five times.
        if(selectionListener!=null) selectionListener.invoke(selectedItems?.size ?: 0)
    }

}
