/*
 * Lists media folders as rows, each showing a name, a media count and the first item as a
 * thumbnail; a tap on a row goes to the listener given at construction. The mode picks the layout,
 * the holder type, where the count comes from and which callback fires, so creation and binding
 * branch the same way. There are no rows until folders is set, and after changing it the caller
 * must notify the adapter for rows to refresh.
 */
package album.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import listeners.ItemClickCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.album.AlbumSelectedActivity
import album.model.FolderMediaItem
import java.util.ArrayList

/**
 * Serves two row styles chosen by mode. The private constructor keeps mode and listener type
 * paired: 0 with FolderClickListener, and 1 with ItemClickCallback and an AlbumSelectedActivity
 * context. The casts in binding rely on that pairing.
 */
class FolderListAdapter private constructor(
    val mode: Int,
    val context: Context,
    val listener: Any
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(context: Context, listener: FolderClickListener) : this(0, context, listener)

    constructor(activity: AlbumSelectedActivity, listener: ItemClickCallback) : this(1, activity, listener)

    /**
     * Pixel sizes are read from resources once per adapter; topSpacing goes only to the first row,
     * and bottomSpacing goes to every row.
     */
    val bottomSpacing = context.resources.getDimension(R.dimen.default_spacing7).toInt()

    val topSpacing = context.resources.getDimension(R.dimen.default_spacing7).toInt()
    /**
     * Glide decodes thumbnails at this square size instead of the full image.
     */
    val thumbSize =
        context.resources.getDimension(R.dimen.folder_thumb_size).toInt()

    /**
     * Null and empty both give zero rows, and binding skips any position it can't find.
     */
    var folders: ArrayList<FolderMediaItem>? = null

    /**
     * The second parameter is the view type, and getItemViewType returns the position, so here it
     * equals the row's position; that is how only row 0 gets the top margin. Because every row has
     * its own type, a holder is only reused at the position it was made for.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup, position: Int
    ): RecyclerView.ViewHolder = when (mode) {
        0 -> {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_folder_layout, viewGroup, false)
            val viewHolder = FolderViewHolder(this, view)
            viewHolder.layout.layoutParams =
                (viewHolder.layout.layoutParams as RelativeLayout.LayoutParams).apply {
                    if (position == 0) {
                        topMargin = topSpacing
                    }
                    bottomMargin = bottomSpacing
                }
            viewHolder
        }

        else -> {
            val view =
                LayoutInflater.from(context as AlbumSelectedActivity)
                    .inflate(R.layout.item_folder_layout_2, viewGroup, false)
            val viewHolder =
                AlbumViewHolder(this, view)
            viewHolder.layout.layoutParams =
                (viewHolder.layout.layoutParams as RelativeLayout.LayoutParams).apply {
                    if (position == 0) {
                        topMargin = topSpacing
                    }
                    bottomMargin = bottomSpacing
                }
            viewHolder
        }
    }

    override fun getItemCount(): Int = when (mode) {
        0 -> folders?.size ?: 0
        else -> folders?.size ?: 0
    }

     override fun getItemViewType(position: Int): Int = when (mode) {
        0 -> position
        else -> position
    }

     override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) = when (mode) {
        0 -> {
            val data =
                folders?.getOrNull(position)
            if (data != null && holder is FolderViewHolder) {
                holder.apply {
                    B_2.K(itemView, 0L) { (listener as FolderClickListener).onFolderClick(data) }
                    // Mode 0 counts curMediaList, while mode 1 counts folder.mediaList.
                    val count = data.curMediaList.size
                    // The all-media folder shows a fixed string, and every other folder shows its
                    // id as its name.
                    val folderName = if (data.folder.isAllFolder) {
                        context.getString(R.string.album_name)
                    } else {
                        data.folder.folderId
                    }
                    name.text = folderName
                    this.count.text = count.toString()
                    val firstImage = data.curMediaList.getOrNull(0)
                    if (firstImage != null) {
                        // The cache signature joins path and modify time, so an edited file gets a
                        // new key and a fresh thumbnail; disk caching is off.
                        Glide.with(context).load(firstImage.path)
                            .signature(ObjectKey(firstImage.path + "_" + firstImage.modifyTime))
                            .override(thumbSize, thumbSize)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).into(thumbnail)
                    } else {
                        // Clearing keeps a recycled row from showing an earlier folder's thumbnail
                        // when this folder has no media.
                        Glide.with(context).clear(thumbnail)
                    }
                }
            }
            Unit
        }

        else -> {
            val data =
                folders?.getOrNull(position)
            if (data != null && holder is AlbumViewHolder) {
                holder.apply {
                    B_2.K(itemView, 0L) { (listener as ItemClickCallback).onAlbumClick(data) }
                    val folder = data.folder
                    val mediaList = folder.mediaList
                    // A null media list counts as zero, and the size check below depends on that
                    // before the non-null assertion.
                    val size = mediaList?.size ?: 0
                    val folderName = if (folder.isAllFolder) {
                        (context as AlbumSelectedActivity).getString(R.string.album_name)
                    } else {
                        folder.folderId
                    }
                    name.text = folderName
                    count.text = size.toString()
                    if (size > 0) {
                        val firstImage = mediaList!![0]
                        Glide.with(context as AlbumSelectedActivity)
                            .load(firstImage.path)
                            .signature(ObjectKey(firstImage.path + "_" + firstImage.modifyTime))
                            .override(thumbSize, thumbSize)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).into(thumbnail)
                    } else {
                        Glide.with(context as AlbumSelectedActivity).clear(thumbnail)
                    }
                }
            }
            Unit
        }
    }
}
