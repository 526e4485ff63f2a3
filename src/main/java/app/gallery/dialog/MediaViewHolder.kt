package app.gallery.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.log.LogDispatcher
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.media.data.MediaData
import frame.view.check.CheckImageView

/**
 * ViewHolder for media item in the list.
 * Displays thumbnail, name, duration, favorite icon, and selection checkbox.
 */
class MediaViewHolder(
    val adapter: MediaListAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {

    /**
     * Thumbnail ImageView.
     */
    val thumbnailView: ImageView =
        itemView.findViewById(R.id.iv_thumb)


    /**
     * File name TextView.
     */
    val nameText: TextView =
        itemView.findViewById(R.id.tv_name)


    /**
     * Duration TextView.
     */
    val durationText: TextView =
        itemView.findViewById(R.id.tv_duration)


    /**
     * Favorite indicator icon.
     */
    val favoriteIcon: ImageView =
        itemView.findViewById(R.id.iv_favorite)


    /**
     * Selection checkbox view.
     */
    val checkView: CheckImageView =
        itemView.findViewById(R.id.cb_select)


    /**
     * Extra text view.
     */
    val extraText: TextView =
        itemView.findViewById(R.id.tv_extra)


    /**
     * Bound media data for this ViewHolder.
     */
    var mediaData: MediaData? = null


    /**
     * Update visual state based on selection and view mode.
     */
    fun updateSelection() {

        // Reads mediaData, so it must run after the bind assigns it. It also reports the selection
        // count on every call, not only on change. The count is 0 when selectedKeys is null, and
        // onSelectionChanged must be a MediaListCallback or null.
        LogDispatcher.logDebugLazy {
            "updateSelection: mediaData: $mediaData viewMode: ${adapter.displayMode}"
        }

        // This cast holds only while displayMode is a ViewMode. Adapter mode 0, the only mode that
        // creates this holder, starts with one. A ListMode value throws ClassCastException.
        val mode = adapter.displayMode as ViewMode

        val isEditMode = mode == ViewMode.EDIT
        val isSearchMode = mode == ViewMode.SEARCH

        checkView.visibility =
            B_2.U(isEditMode)

        nameText.visibility =
            B_2.U(isSearchMode)

        val selected =
            adapter.selectedKeys

        val thumb =
            thumbnailView

        // A null selectedKeys means nothing is selected, and membership uses MediaData equality. A
        // selected thumbnail shrinks to 95% on both axes, and 1.0 restores it on a reused holder.
        if (selected != null && selected.contains(mediaData)) {
            checkView.setCheck(true)
            thumb.scaleX = 0.95f
            thumb.scaleY = 0.95f
        } else {
            checkView.setCheck(false)
            thumb.scaleX = 1.0f
            thumb.scaleY = 1.0f
        }

        (adapter.onSelectionChanged as
                MediaListCallback?)
            ?.invoke(
                adapter.selectedKeys
                    ?.size
                    ?: 0
            )
    }
}
