/*
 * Shows a grid of media thumbnails, with an optional camera cell first, and keeps the indices of
 * selected media for the tap handler to change. Each bound thumbnail gets an ItemClickListener and
 * an ItemLongClickListener. Holders register while attached, so a tap can restyle every visible
 * cell without rebinding. mediaList must be set before any media row binds.
 */
package album.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.MediaActionHandler
import app.config.LockDialogListener
import app.db.runner.ScoreMediaUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.album.AlbumSelectedActivity
import com.brisafen.common.media.data.MediaData
import album.core.MediaDataSource
import java.io.File
import java.util.ArrayList
import java.util.HashSet

class MediaGridAdapter(
    val activity: AlbumSelectedActivity,
    val selectionMode: Boolean,
    val showCamera: Boolean,
    val dataSource: MediaDataSource,
    val longClickCallback: MediaActionHandler,
    val actionListener: LockDialogListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var mediaList: ArrayList<MediaData>? = null
    /**
     * Filled on attach and emptied on recycle; ItemClickListener walks it after each selection
     * change.
     */
    val attachedHolders: HashSet<MediaViewHolder> = HashSet()
    /**
     * Holds indices into mediaList, not adapter positions, so the camera cell never shifts them.
     */
    var selected = HashSet<Int>()

    val thumbSize = activity.resources.getDimension(R.dimen.item_thumb_width).toInt()

    /**
     * Type 1 is the camera cell, which appears only at position 0 and only when showCamera is set;
     * every other position is type 2.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0 && showCamera) 1 else 2

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_camera_layout, parent, false)
                val holder = FooterHolder(view)
                // The block passed here calls the activity's permission and camera check.
                B_2.K(view, 100L) {
                    activity.checkPermissionAndCamera()
                }
                holder
            }
            else -> {
                val view =
                    LayoutInflater.from(activity).inflate(R.layout.item_media_layout, parent, false)
                MediaViewHolder(this, view)
            }
        }
    }

    override fun getItemCount(): Int =
        (mediaList?.size ?: 0).let {
            // The camera cell adds one row, so ten media with showCamera give eleven rows.
            if (showCamera) it + 1 else it
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is MediaViewHolder) {
            // Skips past the camera cell: with showCamera, adapter position 3 binds mediaList
            // index 2.
            val fixedMediaIndex = if (showCamera) position - 1 else position
            val data =
                mediaList!![fixedMediaIndex]

            with(holder) {
                // updateState uses this index to look the cell up in selected.
                this.mediaPosition = fixedMediaIndex

                File(data.path).exists()

                Glide.with(activity).load(data.path)
                    .signature(ObjectKey(data.path + "_" + data.modifyTime))
                    .override(thumbSize, thumbSize)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(thumbnail)


                B_2.K(
                    thumbnail,
                    0L,
                    ItemClickListener(this@MediaGridAdapter, fixedMediaIndex, 0)
                )
                thumbnail.setOnLongClickListener(
                    ItemLongClickListener(this@MediaGridAdapter, data, 0)
                )


                if (data.isVideo) {
                    duration.visibility = View.VISIBLE
                    duration.text = ScoreMediaUtils.formatDuration(data.duration)
                } else {
                    duration.visibility = View.GONE
                }

                // Restyles the cell from the current selection, because a recycled holder may
                // still carry another item's look.
                updateState()

            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is MediaViewHolder) {
            attachedHolders.add(holder)
        }
    }

    /**
     * Any holder type may arrive here; removing one that was never added leaves the set unchanged.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        attachedHolders.remove(holder)
    }

    /**
     * Told of a tap on an item where the grid hands taps on to its host; null where the adapter's
     * own callbacks handle them.
     */
    var listener: Any? = null
}
