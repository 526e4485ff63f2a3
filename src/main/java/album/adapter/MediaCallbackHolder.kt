/*
 * Picks one of two cell kinds per position: FolderData items get view type 0 and a
 * FolderViewHolder inflated from the folder layout, while any other item gets type 1, a bare
 * ImageView. onBindViewHolder fills the cell only when holder and item match, loading images
 * through Glide. Every tap is routed through notifyTap, which hands the tapped item to the
 * callback.
 */
package album.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import com.brisafen.secret.R
import secret.folder.ui.FolderViewHolder

/**
 * Grid adapter of folders (a cover, the name and the item count) or of media thumbnails; a tap on
 * a cell hands its item to the callback.
 */
class MediaCallbackHolder(val context: Context, private val callback: (Nothing) -> Any?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Elements are untyped; only FolderData and MediaData are bound with content.
     */
    var items: ArrayList<*> = ArrayList<Any>()

    private class MediaCell(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    /**
     * The callback is typed to take Nothing, so it is cast to accept Any? before each call.
     */
    @Suppress("UNCHECKED_CAST")
    private fun notifyTap(item: Any?) {
        (callback as (Any?) -> Any?).invoke(item)
    }

    override fun getItemCount(): Int = items.size

    /**
     * For items [folder, photo], positions 0 and 1 give types 0 and 1.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is FolderData) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(context).inflate(R.layout.gallock_secret_folder_item, parent, false)
            return FolderViewHolder(this, view)
        }
        // Before layout parent.width is 0, so the height falls back to wrap content; a
        // 1080-pixel-wide list gives cells 216 pixels high.
        val size = parent.width / 5
        val imageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (size > 0) size else ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return MediaCell(imageView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is FolderViewHolder && item is FolderData) {
            holder.nameView.text = item.folderId
            // A folder with a null media list shows 0.
            holder.countView.text = (item.mediaList?.size ?: 0).toString()
            val cover = item.coverMediaData
            if (cover != null) {
                Glide.with(context).load(cover.path).into(holder.iconView)
            } else {
                // Clears the icon so a recycled cell does not keep another folder's cover.
                holder.iconView.setImageDrawable(null)
            }
            holder.itemView.setOnClickListener { notifyTap(item) }
        } else if (holder is MediaCell) {
            // A type 1 item that is not MediaData gives Glide a null path.
            val path = (item as? MediaData)?.path
            Glide.with(context).load(path).into(holder.imageView)
            holder.itemView.setOnClickListener { notifyTap(item) }
        }
    }
}
