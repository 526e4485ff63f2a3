/*
 * Feeds a RecyclerView of folders that opens with two fixed rows: position 0 is the action row,
 * position 1 the banner row, and every later position shows folders[position - 2]. getItemViewType
 * maps positions to view types 1, 2 and 3, and onCreateViewHolder turns those types into
 * ActionViewHolder, AdViewHolder and FolderViewHolder. HomeMediaPanel owns the adapter, replaces
 * folders and calls notifyDataSetChanged. Binding a folder row sets its title, media count text
 * and cover image, and hands the row view and folder to ItemClickAction.
 */
package app.folder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.media.data.FolderData
import com.brisafen.home.ui.activity.HomeActivity
import app.items.ItemClickAction
import app.log.LogDispatcher
import logging.LogTree as LogPrinter

class FolderAdapter(
    val activity: HomeActivity,
    @JvmField
    val clickListener: FolderActionHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until HomeMediaPanel.refreshData assigns a list; while null only the two fixed rows are
     * counted.
     */
    var folders: ArrayList<FolderData>? = null
    /**
     * Set by AdViewHolder's init so the panel can reach the banner container later.
     */
    var adHolder: AdViewHolder? = null
    /**
     * Square pixel size that covers are decoded at, read from a dimension resource and truncated
     * to Int.
     */
    val coverSize: Int = activity.resources.getDimension(2131167403).toInt()

    override fun getItemCount(): Int {
        val folderList = this.folders
        // Two fixed rows come before the folders, e.g. 3 folders give 5 items.
        return if (folderList != null) 2 + folderList.size else 2
    }

    override fun getItemViewType(i: Int): Int {
        // Position 0 gives type 1, position 1 type 2, and position 4 type 3.
        return if (i == 0) 1 else if (i == 1) 2 else 3
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        if (i != 0) {
            if (i != 1) {
                // getOrNull leaves the row unbound rather than throwing when folders is null or
                // shorter than expected; position 4 reads folders[2].
                val data = folders?.getOrNull(i - 2)
                val folderHolder = viewHolder as? FolderViewHolder
                if (folderHolder != null && data != null) {
                    val owner = folderHolder.adapter
                    B_2.K(folderHolder.itemView, 100L, ItemClickAction(4, owner, data))
                    val mediaList = data.mediaList
                    val count = mediaList?.size ?: 0
                    folderHolder.titleView.text = data.folderId
                    val displayCount = owner.activity.resources.getString(2131952229)
                    // The media count, 0 when mediaList is null, is formatted into the string
                    // resource.
                    folderHolder.countView.text = String.format(displayCount, count)
                    val coverMediaData = data.coverMediaData
                    // The message is built once, only while logging is enabled, and sent at level
                    // 3 to every printer in LogDispatcher.
                    if (LogPrinter.isEnabled()) {
                        var message: String? = null
                        for (printer in LogDispatcher.printers) {
                            if (message == null) {
                                if (LogPrinter.isEnabled()) {
                                    message = "bindData: mediaData: $coverMediaData"
                                }
                            }
                            printer.log(3, message, null)
                        }
                    }
                    val coverView = folderHolder.coverView
                    if (coverMediaData != null) {
                        // The cache signature joins path and modifyTime, so an edited file at the
                        // same path gets a new key instead of a stale memory-cached bitmap; disk
                        // caching is off.
                        Glide.with(owner.activity).load(coverMediaData.path)
                            .signature(ObjectKey(coverMediaData.path + "_" + coverMediaData.modifyTime))
                            .override(owner.coverSize, owner.coverSize)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(coverView)
                    } else {
                        // Clearing keeps a recycled row from showing the previous folder's cover
                        // or receiving its pending load.
                        Glide.with(owner.activity).clear(coverView)
                    }
                    folderHolder.checkedView.visibility = B_2.U(data.isSetTop)
                }
            }
        } else {
            (viewHolder as? ActionViewHolder)?.apply {
                // Rebuilt on every bind of position 0; the add row gets listener 0 and the sort
                // row 1.
                B_2.L(this.addButtons, FolderSelectListener(this.adapter, 0))
                B_2.L(this.sortButtons, FolderSelectListener(this.adapter, 1))
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val viewHolder = when (i) {
            1 -> {
                ActionViewHolder(this, LayoutInflater.from(this.activity).inflate(2131558560, viewGroup, false))
            }
            2 -> {
                AdViewHolder(this, LayoutInflater.from(this.activity).inflate(2131558558, viewGroup, false))
            }
            else -> {
                FolderViewHolder(this, LayoutInflater.from(this.activity).inflate(2131558559, viewGroup, false))
            }
        }
        return viewHolder
    }
}
