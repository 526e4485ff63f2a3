/*
 * Feeds the secret gallery RecyclerView with three kinds of rows: a sort-bar header that setItems
 * places at position 0, date rows, and media cards. getItemViewType derives each row's kind from
 * its item. onCreateViewHolder and onBindViewHolder then dispatch on that kind to
 * SortBarViewHolder, DateViewHolder or MediaViewHolder. Card holders read searchState and
 * selectedItems from this adapter whenever they refresh, and boundHolders tracks the cards
 * currently bound so a state change can refresh them all. getSpanSize turns a view type into a
 * pixel size, using dimensions measured once in init.
 */
package app.gallery

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.media.data.MediaData
import com.brisafen.secret.ui.SecretActivity

import app.callbacks.MediaActionHandler
import app.callbacks.MediaItemClickListener
import app.callbacks.MediaLongPressListener
import app.gallery.dialog.ListMessageSupplier
import app.language.LanguageResolver
import app.db.runner.ScoreMediaUtils
import app.util2.DateTextFormatter
import fastscroll.FastScrollAdapter
import fastscroll.SpanSizeProvider
import java.util.Calendar
import util.CollectionUtils
import secret.listener.SelectionState
import home.HomeItemBean as MediaItem
import logging.LoggerRegistry

@Suppress("DEPRECATION")
class MediaAdapter(context: SecretActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SpanSizeProvider, FastScrollAdapter {

    /**
     * Card holders currently bound: added in onBindViewHolder, removed in onViewRecycled.
     * SecretAlbumController casts every entry to MediaViewHolder, so no other holder kind may be
     * added here.
     */
    val boundHolders= HashSet<RecyclerView.ViewHolder>()
    /**
     * Renames the JVM setter of items, whose signature would otherwise clash with the
     * setItems(ArrayList) method below.
     */
    @set:JvmName("assignItems")
    var items : ArrayList<MediaItem>? = null
    /**
     * getSpanSize divides by this value, so it must not be zero.
     */
    var spanCount = 1
    /**
     * Media chosen in edit mode; MediaViewHolder.updateCheckState treats null as an empty
     * selection with a count of 0.
     */
    var selectedItems :  HashSet<MediaData>?=null
    /**
     * EDIT shows the sort bar and the check marks, and SEARCH shows file names on cards.
     */
    var searchState : SelectionState = SelectionState.NORMAL
    private val thumbnailWidth : Int
    private val listItemHeight : Int
    private val headerHeight : Int
    /**
     * Built once in init and applied to every thumbnail load.
     */
    private val glideOptions: N1.f_2

    /**
     * These callbacks are assigned in SecretAlbumController's init, after the adapter is
     * constructed.
     */
    var onItemClickListener : MediaActionHandler?=null
    var onSelectionChangeListener : app.function.OneArgFunction?=null
    var onSelectionCountListener : app.function.OneArgFunction?=null
    var onLongPressListener : app.function.OneArgFunction? = null

    companion object {
        /**
         * getSpanSize compares against the literals 1 and 3, so these values must stay in step
         * with it.
         */
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_LIST_ITEM = 2
        private const val VIEW_TYPE_CARD_ITEM = 3
    }

    /**
     * thumbnailWidth is the c_2.y(context) value minus twice the space_2_6 dimension. The
     * dimension is truncated before doubling, so 12.5 px gives 24, and a value of 1080 gives 1080
     * - 24 = 1056.
     */
    init {
        val resources = context.resources
        val screenWidth = com.bumptech.glide.c_2.y(context)
        val dimension = resources!!.getDimension(R.dimen.space_2_6)
        thumbnailWidth = screenWidth-dimension.toInt()*2
        listItemHeight = resources!!.getDimension(R.dimen.height_zh_4).toInt()
        headerHeight = resources!!.getDimension(R.dimen.height_4_8).toInt()
        glideOptions = N1.f_2().e(y1.j_2.b)
    }

    // Replace the list; a header item is inserted at position 0
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list : ArrayList<MediaItem>) {
        LoggerRegistry.instance.logDebugLazy(
            ListMessageSupplier(4, list,)
        )
        // The header goes into the caller's own list, so a caller that keeps using its list should
        // pass a copy, as SecretAlbumController does.
        val header = MediaItem()
        header.isHeader = true
        list.add(0, header)
        this.items = list
        // A full refresh is used because inserting the header shifts every position by one.
        this.notifyDataSetChanged()
    }

    /**
     * Receives a view type, not a position. Headers get headerHeight, cards get an equal share of
     * thumbnailWidth, and anything else gets listItemHeight. With thumbnailWidth 1056 and
     * spanCount 4, a card gets 264.
     */
    override fun getSpanSize(item: Int): Int {
        if (item == 1) {
            return headerHeight
        }
        return if (item == 3) {
            thumbnailWidth/spanCount
        } else listItemHeight
    }

    // Get the item count for RecyclerView
    override fun getItemCount() = items?.size ?: 0

    // Return the view type based on item type
    override fun getItemViewType(position: Int): Int {
        // A missing item, whether items is null or the lookup yields null, falls through to
        // VIEW_TYPE_LIST_ITEM.
        val mediaData: MediaItem? = items?.let { CollectionUtils.getOrNull(position,  it) }
        // The header test comes first, so a header wins even if it also carries media data.
        if(mediaData!=null&&mediaData.isHeader) return VIEW_TYPE_HEADER
        // Non-header items without mediaData are the date rows.
        return if (mediaData!=null&&mediaData.mediaData != null) {
            VIEW_TYPE_CARD_ITEM
        } else {
            VIEW_TYPE_LIST_ITEM
        }
    }

    // Set the data for the ViewHolder and apply highlighting if selected
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mediaItem=items?.let { CollectionUtils.getOrNull(position, it) }
        // The type is recomputed from the position; the as? casts below skip binding when the
        // holder kind does not match it.
        val viewType = getItemViewType(position)
        if (viewType == VIEW_TYPE_HEADER) {
            val thisHolder=holder as? SortBarViewHolder
            if(thisHolder!=null) {
                thisHolder.apply {
                    // The sort bar shows only while searchState is EDIT.
                    val show = searchState === SelectionState.EDIT
                    sortBarViews.visible = show
                }
            }
        } else if (viewType == VIEW_TYPE_CARD_ITEM) {
            (holder as? MediaViewHolder)?.apply {
                // Stored before updateCheckState runs, because that method looks this value up in
                // selectedItems.
                mediaData = mediaItem?.mediaData
                val context = itemView.context
                val mediaData=mediaData
                if(mediaData!=null){
                    if (LoggerRegistry.instance.isLoggable()) {
                        var message: String? = null
                        for (logger in LoggerRegistry.loggers) {
                            if (message == null) {
                                if (logger.isLoggable()) {
                                    message = "bindData: mediaData: $mediaData"
                                }
                            }
                            logger.logMessage(3, message, null)
                        }
                    }
                    if(context!=null){
                        val glideOptions = owner.glideOptions
                        val path= mediaData.path
                        // The signature joins path and modifyTime, so a file changed on disk gets
                        // a new cache key and its thumbnail is reloaded instead of served from
                        // cache.
                        com.bumptech.glide.Glide.with(context).load(path)
                            .signature(Q1.d_2(path + "_" + mediaData.modifyTime))
                            .centerCrop().apply(glideOptions)
                            .into(thumbnailView)
                    }
                    val type= mediaData.type
                    val durationView=durationView
                    // Only type 2 shows a duration; the GONE branch is needed because holders are
                    // reused for other items.
                    if(type== 2) {
                        durationView.visibility=View.VISIBLE
                        durationView.text= ScoreMediaUtils.formatDuration(mediaData.duration)
                    }else durationView.visibility=View.GONE
                    updateCheckState()
                    // mediaItem cannot be null here, because mediaData was read from it; the
                    // listener keeps this holder, the item and code 3.
                    B_2.K(
                        itemView,
                        0L,
                        MediaItemClickListener(
                            owner,
                            mediaData,
                            this@apply, mediaItem!!, 3
                        )
                    )
                    // The long-press listener keeps the adapter position as it was at bind time.
                    itemView.setOnLongClickListener(
                        MediaLongPressListener(
                            owner,
                            position, 2
                        )
                    )
                    nameView.text=mediaData.fileName
                    collectIconView.visibility=if (mediaData.isCollect) View.VISIBLE else View.GONE
                }
                // Registered even when mediaData is null, so onStateChanged still reaches this
                // card.
                owner.boundHolders.add(this)
            }
        }else {
            (holder as? DateViewHolder)?.apply {
                // Because apply is inline, this return leaves onBindViewHolder itself.
                if(mediaItem==null) return;
                val cal = Calendar.getInstance()
                // Only year, month and day are set, so the time of day stays at the current
                // moment. Calendar months are zero-based, so a month of 0 means January.
                cal.set(mediaItem.year,mediaItem.month, mediaItem.day)
                val context = itemView.context
                // Formatted with the locale of LanguageResolver.getSelectedLanguage(), not the
                // device default.
                val text = DateTextFormatter.formatDateText(cal,context,LanguageResolver.getSelectedLanguage().locale)
                dateView.text = text
            }
        }
    }

    // Inflate the layout for the view type
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder{
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == VIEW_TYPE_HEADER) {
            return SortBarViewHolder(this, inflater.inflate(R.layout.view_sort_option, parent, false))
        }
        // Any type other than header or card inflates a date row.
        return if (viewType == VIEW_TYPE_CARD_ITEM) {
            MediaViewHolder(this, inflater.inflate(R.layout.view_secret_item_, parent, false))
        } else DateViewHolder(this, inflater.inflate(R.layout.item_gallery_date_header, parent, false))
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Only card holders load images and join boundHolders.
        if (holder !is MediaViewHolder) {
            return
        }
        val context = holder.itemView.context
        if (context != null) {
            // Cancels the pending Glide request so a late result cannot land in a holder already
            // reused for another item.
            com.bumptech.glide.Glide.with(context).clear(holder.thumbnailView)
        }
        // Keeps onStateChanged from updating holders that are no longer bound.
        boundHolders.remove(holder)
    }

    /** Told which tab the sort bar's type control picked. */
    var onTypeClick: ((MediaTab) -> Unit)? = null
}
