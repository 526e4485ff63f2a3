package album.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.function.NoArgFunction
import app.function.TwoArgFunction
import album.model.ItemSelection
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.brisafen.album.AlbumRepeatActivity
import com.brisafen.common.media.data.MediaData
import com.google.android.gms.internal.play_billing.B_2
import listeners.ItemClickCallback

/**
 * Media grid of the repeat picker. Each cell adds or removes one copy of its media; counts holds
 * how many copies of each media are chosen and selectedItems every copy in the order it was added,
 * at most maxCount in all.
 */
class MediaGridAdapter2(
    val activity: AlbumRepeatActivity,
    val maxCount: Int,
    val getTitle: NoArgFunction,
    val longClickCallback: TwoArgFunction,
    val listener: ItemClickCallback?,
) : RecyclerView.Adapter<MediaListViewModel>() {

    var mediaItems: ArrayList<MediaData>? = null

    val counts = HashMap<MediaData, Int>()

    val selectedItems = ArrayList<ItemSelection>()

    val thumbSize = activity.resources.getDimension(R.dimen.item_thumb_width).toInt()

    override fun getItemCount(): Int = mediaItems?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaListViewModel {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_media_repeat, parent, false)
        return MediaListViewModel(view)
    }

    override fun onBindViewHolder(holder: MediaListViewModel, position: Int) {
        val data = mediaItems?.getOrNull(position) ?: return
        Glide.with(activity).load(data.path)
            .signature(ObjectKey(data.path + "_" + data.modifyTime))
            .override(thumbSize, thumbSize)
            .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.thumbnail)
        holder.thumbnail.setOnLongClickListener(ItemLongClickListener(this, data, 1))
        B_2.K(holder.addView, 0L, CountClickListener(this, data, holder, position, 0))
        B_2.K(holder.removeView, 0L, CountClickListener(this, data, holder, position, 1))
        holder.onAddItemCount(counts[data] ?: 0)
    }
}
