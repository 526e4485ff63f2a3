/*
 * Shows the current selections as a list of thumbnails. The block given for each close view calls
 * listener.deleteClick with that row's selection. As a ListAdapter, it takes its items from
 * submitted lists and compares them with ItemDiffCallback.
 */
package album.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.choice.ItemDiffCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.album.AlbumRepeatActivity
import album.model.ItemSelection
import album.core.RepeatListener

class RepeatAlbumAdapter(
    val activity: AlbumRepeatActivity,
    val listener: RepeatListener
) : ListAdapter<ItemSelection, RepeatViewHolder>(ItemDiffCallback(11)) {

    val thumbSize = activity.resources.getDimension(R.dimen.item_thumb_repeat_width).toInt()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RepeatViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_album_repeat, parent, false)
        return RepeatViewHolder(this, view)
    }

    override fun onBindViewHolder(
        holder: RepeatViewHolder,
        position: Int
    ) {
        // getItem reads the last submitted list, so the close block keeps this exact selection and
        // not a position that may shift.
        val item = getItem(position)

        with(holder) {
            // Path plus modify time forms the cache signature, so an edited file gets a new
            // thumbnail.
            Glide.with(activity).load(item.media.path)
                .signature(ObjectKey(item.media.path + "_" + item.media.modifyTime))
                .override(thumbSize, thumbSize)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(thumbnail)
            B_2.K(ivClose, 0L) { listener.deleteClick(item) }
        }
    }
}
