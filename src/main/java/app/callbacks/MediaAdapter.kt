/*
 * Shows a home media list that mixes date header rows with media rows, choosing the row kind by
 * whether a HomeItemBean carries MediaData. onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. Media rows get a Glide thumbnail, duration, name, favorite mark,
 * selection state and click handlers, and header rows get a localized date. The mode, selectedSet
 * and listener fields are state shared with MediaViewHolder and MediaItemClickListener, which read
 * them on every refresh or tap. Rows appear only once items is set, for example through
 * setDataList, since getItemCount reports zero while items is null.
 */
package app.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.function.OneArgFunction
import app.function.TwoArgFunction
import com.brisafen.common.media.data.MediaData
import com.brisafen.home.ui.activity.HomeActivity
import app.db.runner.ScoreMediaUtils
import app.language.LanguageResolver
import app.util2.DateTextFormatter
import adapters.ItemSizeProvider
import adapters.SectionedAdapter
import util.CollectionUtils
import logging.LoggerRegistry
import home.HomeItemBean
import java.util.ArrayList
import java.util.Calendar
import java.util.HashSet

class MediaAdapter(private val context: HomeActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemSizeProvider, SectionedAdapter {
    var items: ArrayList<HomeItemBean>? = null
    var columns = 1
    /**
     * Width available to the grid: the value c_2.y returns for this activity minus the common
     * margin on each side. getItemSize splits it by columns with integer division, so 1000 px over
     * 3 columns gives 333.
     */
    private val gridWidth = com.bumptech.glide.c_2.y(context) - (context.resources.getDimension(R.dimen.common_margin).toInt() * 2)
    private val headerHeight = context.resources.getDimension(R.dimen.middle_margin).toInt()
    /**
     * Built once and applied to every thumbnail request in onBindViewHolder.
     */
    private val imageOptions = N1.f_2().e(y1.j_2.b) as N1.f_2

    /**
     * Holds only media holders that are currently bound: each is added at the end of a media bind
     * and removed in onViewRecycled. Header holders are never added.
     */
    val boundHolders = HashSet<RecyclerView.ViewHolder>()
    var itemClickListener: TwoArgFunction? = null
    var itemLongClickListener: OneArgFunction? = null
    var selectionListener: OneArgFunction? = null
    /**
     * In EDIT mode a tap toggles membership in selectedSet instead of calling itemClickListener.
     * MediaViewHolder also reads this to show the check mark or the name.
     */
    var mode = SelectMode.NORMAL
    /**
     * May stay null; then taps in edit mode change nothing and every row draws unchecked with a
     * reported count of 0.
     */
    var selectedSet: HashSet<MediaData>? = null

    /**
     * Returns 2 for a media row and 1 otherwise, so a header bean, a bean without mediaData, a
     * null list or any position getOrNull yields null for all get the header type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items?.let { CollectionUtils.getOrNull(position, it) }
        return if (item != null && item.mediaData != null) 2 else 1
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from items, so the casts below rely on the bean at this position
        // keeping its kind between create and bind.
        if (getItemViewType(position) == 2) {
            val mediaViewHolder = holder as MediaViewHolder
            // onCreateViewHolder passes this adapter to every holder, so parentAdapter is this
            // same instance and its items supply the bean.
            val parentAdapter = mediaViewHolder.adapter
            val homeItemBean = parentAdapter.items?.let {
                CollectionUtils.getOrNull(position, it)
            }
            // Stored on the holder so refreshSelection can look it up in selectedSet.
            mediaViewHolder.mediaData = homeItemBean?.mediaData

            val itemContext = mediaViewHolder.itemView.context
            val mediaData = mediaViewHolder.mediaData
            if (mediaData != null) {
                LoggerRegistry.logger.logDebug { "bindData: mediaData: $mediaData" }
                if (itemContext != null) {
                    // The signature joins path and modifyTime, so a file rewritten at the same
                    // path gets a new cache key and its thumbnail reloads; for example
                    // "/a.jpg_100" becomes "/a.jpg_200".
                    com.bumptech.glide.Glide.with(itemContext)
                        .load(mediaData.path)
                        .signature(Q1.d_2(mediaData.path + "_" + mediaData.modifyTime))
                        .centerCrop()
                        .apply(parentAdapter.imageOptions)
                        .into(mediaViewHolder.thumbnail)
                }
                // Only media of type 2 shows a formatted duration. For other types the label is
                // hidden, so a reused view never keeps a duration from an earlier row.
                if (mediaData.type == 2) {
                    mediaViewHolder.durationText.visibility = View.VISIBLE
                    mediaViewHolder.durationText.text = ScoreMediaUtils.formatDuration(mediaData.duration)
                } else {
                    mediaViewHolder.durationText.visibility = View.GONE
                }
                // Selection state is redrawn before the mode-0 click listener is attached. That
                // listener either toggles selection or forwards the bean and the full list to
                // itemClickListener.
                mediaViewHolder.refreshSelection()
                // Click handler
                com.google.android.gms.internal.play_billing.B_2.K(mediaViewHolder.itemView, 0L, MediaItemClickListener(parentAdapter, mediaData, mediaViewHolder, homeItemBean, 0))
                // The long-click handler captures the position at bind time.
                mediaViewHolder.itemView.setOnLongClickListener(MediaItemLongClickListener(parentAdapter, position, 0))
                mediaViewHolder.nameText.text = mediaData.fileName
                // Set both ways so a reused view drops the mark of its previous item.
                mediaViewHolder.favoriteIcon.visibility = if (mediaData.isCollect) View.VISIBLE else View.GONE
            }
            boundHolders.add(holder)
        } else {
            val dateViewHolder = holder as DateViewHolder
            val dateParentAdapter = dateViewHolder.adapter
            val homeItemBean = dateParentAdapter.items?.let {
                CollectionUtils.getOrNull(position, it)
            }
            if (homeItemBean != null) {
                val calendar = Calendar.getInstance()
                // Calendar.set takes a zero-based month, so month must follow that scheme, with 0
                // meaning January. The time of day stays at the current time from getInstance.
                calendar.set(homeItemBean.year, homeItemBean.month, homeItemBean.day)
                val locale = LanguageResolver.getSelectedLanguage().locale
                // Formatted with the language the user selected rather than the device default.
                val formattedDate = DateTextFormatter.formatDateText(calendar, dateViewHolder.adapter.context, locale)
                dateViewHolder.dateText.text = formattedDate
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with attachToRoot false, because RecyclerView attaches the view itself.
        // viewType 2 gets the media layout, and any other value gets the date header layout.
        val layoutInflater = LayoutInflater.from(parent.context)
        if (viewType == 2) {
            val view = layoutInflater.inflate(R.layout.item_media, parent, false)
            return MediaViewHolder(this, view)
        } else {
            val view = layoutInflater.inflate(R.layout.layout_date_header, parent, false)
            return DateViewHolder(this, view)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is MediaViewHolder) {
            val itemContext = holder.itemView.context
            if (itemContext != null) {
                // Cancels any pending load and releases the image, so the reused view neither
                // shows nor receives the previous item's thumbnail.
                com.bumptech.glide.Glide.with(itemContext).clear(holder.thumbnail)
            }
            boundHolders.remove(holder)
        }
    }

    override fun getItemSize(position: Int): Int {
        return if (position == 2) gridWidth / columns else headerHeight
    }

    fun setDataList(dataList: List<*>) {
        LoggerRegistry.logger.logDebug { "MediaDataManagerTT:: setDataList: dataList.size: ${dataList.size}" }
        // The cast keeps the caller's list instance without copying, so dataList must be an
        // ArrayList or this throws ClassCastException. Later changes to it show after the next
        // notify.
        items = dataList as ArrayList<HomeItemBean>
        // Rebinds every row, since no narrower change range is known.
        notifyDataSetChanged()
    }
}
