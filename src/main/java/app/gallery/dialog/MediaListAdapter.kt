/*
 * Feeds a RecyclerView a flat list of date headers and media rows, and runs in one of two fixed
 * modes picked by the activity that constructs it. In both modes getItemViewType decides the row
 * type from whether the entry at a position carries mediaData. onCreateViewHolder inflates the
 * layout for that type and onBindViewHolder fills it, so all three must agree on the type numbers.
 * items, selectedKeys, columnCount and the callbacks are public vars that the adapter itself never
 * assigns, and the mode-0 holders read them back through their adapter reference. Media holders on
 * screen are kept in viewHolders by the attach, detach and recycle hooks.
 */
package app.gallery.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ItemLongClickListener
import app.callbacks.MediaItemClickListener
import app.folder3.HeaderViewHolder
import app.folder3.ListMode
import app.function.OneArgFunction
import app.function.TwoArgFunction
import app.language.LanguageResolver
import app.log.LogDispatcher
import app.media2.FolderType
import app.db.runner.ScoreMediaUtils
import app.util2.DateTextFormatter
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.media.data.MediaData
import home.HomeItemBean as MediaItem
import home.HomeItemBean
import listsupport.ItemHeightProvider
import listsupport.ListAdapterExtension
import java.util.Calendar

/**
 * Adapter for media list with different view types (header, item) and mode support.
 */
class MediaListAdapter private constructor(
    val mode: Int,
    activity: Context,
    folderType: FolderType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        ListAdapterExtension,
        ItemHeightProvider {

    /**
     * List of items to display (date headers and media items).
     */
    var items: ArrayList<Any>? = null


    /**
     * Set of selected media items.
     */
    var selectedKeys: HashSet<MediaData>? = null


    /**
     * Callback invoked when a media item is clicked.
     */
    var onItemClick: TwoArgFunction? = null


    /**
     * Callback invoked when a media item is long-clicked.
     */
    var onItemLongClick: OneArgFunction? = null


    /**
     * Callback invoked when selection changes.
     */
    var onSelectionChanged: OneArgFunction? = null


    /**
     * Display mode for items (e.g., NORMAL, EDIT, SEARCH).
     */
    var displayMode: Enum<*>


    /**
     * Number of columns in grid layout.
     */
    var columnCount = 1


    /**
     * Media ViewHolders currently attached to the window.
     */
    val viewHolders = HashSet<RecyclerView.ViewHolder>()


    /**
     * Request options for Glide image loading.
     */
    private val requestOptions: N1.f_2


    /**
     * Calculated width of content area.
     */
    val contentWidth: Int


    /**
     * Height of the header.
     */
    val headerHeight: Int

    /**
     * The activity from com.brisafen.secret gives mode 1: header type 1 and media type 2, both built
     * with the app.folder3 holders.
     */
    constructor(
        activity: com.brisafen.secret.ui.folder.medialist.MediaListActivity,
        folderType: FolderType
    ) : this(1, activity, folderType)

    /**
     * The home activity gives mode 0: date headers use view type 2 and media rows use type 3,
     * built with this package's DateViewHolder and MediaViewHolder. The primary constructor is
     * private, so mode is only ever 0 or 1.
     */
    constructor(
        activity: com.brisafen.home.ui.medialist.MediaListActivity,
        folderType: FolderType
    ) : this(0, activity, folderType)

    init {

        // Mode 0 must start on a ViewMode, because MediaViewHolder.updateSelection casts
        // displayMode to ViewMode. Mode 1 starts on ListMode and never reaches that cast.
        this.displayMode =
            when (mode) {
                0 -> ViewMode.NORMAL
                else -> ListMode.NORMAL
            }

        // getDimension returns pixels as a float, and the padding is truncated before it is
        // doubled. For example, a padding of 16.5px becomes 16, so 32 is taken off the value from
        // c_2.y, and 1080 gives 1048.
        this.contentWidth =
            com.bumptech.glide.c_2.y(activity) -
                    activity
                        .resources
                        .getDimension(
                            R.dimen.media_item_padding
                        )
                        .toInt() * 2

        // Header rows get a fixed pixel height, truncated from the header_height float.
        this.headerHeight =
            activity
                .resources
                .getDimension(
                    R.dimen.header_height
                )
                .toInt()

        this.requestOptions =
            N1.f_2()
                .e(
                    y1.j_2.b
                )
    }

    /**
     * Media rows are sized as one column's share of contentWidth and all other rows as
     * headerHeight. With contentWidth 1048 and columnCount 4, a media row is 262; integer division
     * drops any remainder.
     */
    override fun getItemHeight(
        viewType: Int
    ): Int {

        return when (mode) {

            0 ->
                if (viewType == 3)
                    // columnCount is used as an integer divisor here, so it has to stay at least
                    // 1.
                    contentWidth /
                            columnCount
                else
                    headerHeight

            else ->
                if (viewType == 2)
                    contentWidth /
                            columnCount
                else
                    headerHeight
        }
    }

    /**
     * A null items list counts as empty; both branches give the same result.
     */
    override fun getItemCount(): Int {

        return when (mode) {

            0 ->
                items?.size ?: 0

            else ->
                items?.size ?: 0
        }
    }

    /**
     * The type depends only on whether the entry has mediaData. A position past the end, or an
     * entry whose mediaData is null, falls to the header type. Every entry is cast to
     * HomeItemBean, so an entry of any other class throws ClassCastException.
     */
    override fun getItemViewType(
        position: Int
    ): Int {

        when (mode) {

            // HOME
            0 -> {

                val item =
                    (items
                        ?.getOrNull(position)
                            as
                            HomeItemBean?)

                // For example, an entry with mediaData gives 3 and is bound as media, while a
                // date-only entry gives 2 and is bound as a header.
                return if (item?.mediaData !=
                    null
                )
                    3
                else
                    2
            }

            // FOLDER
            else -> {

                // MediaItem is an import alias of HomeItemBean, so this branch and the mode-0
                // branch cast to the same class.
                val item =
                    (items
                        ?.getOrNull(position)
                            as
                            MediaItem?)

                return if (item?.mediaData !=
                    null
                )
                    2
                else
                    1
            }
        }
    }

    /**
     * Each branch re-derives the row type with getItemViewType and returns silently when the
     * holder is not the class that type expects.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        when (mode) {

            0 -> {

                when (getItemViewType(position)) {

                    2 -> {

                        val dateHolder =
                            holder as?
                                    DateViewHolder
                                ?: return

                        // The entry is read through the holder's adapter. onCreateViewHolder sets
                        // that adapter to this one, so the entry comes from the same items list.
                        val item =
                            (dateHolder.adapter.items
                                ?.getOrNull(position)
                                    as
                                    HomeItemBean?)
                                ?: return

                        // Calendar.getInstance starts at the current moment, and set replaces only
                        // year, month and day, so the time of day is kept. Calendar counts months
                        // from 0, so item.month is taken as 0-based.
                        val date =
                            Calendar.getInstance()

                        date.set(
                            item.year,
                            item.month,
                            item.day
                        )

                        val context =
                            dateHolder.itemView.context

                        // The text is formatted with the locale of the language chosen in
                        // LanguageResolver rather than the device default.
                        val text =
                            DateTextFormatter
                                .formatDateText(
                                    calendar = date,
                                    context = context,
                                    language =
                                        LanguageResolver
                                            .getSelectedLanguage()
                                            .locale
                                )

                        dateHolder.dateText.text =
                            text
                    }

                    3 -> {

                        val mediaHolder =
                            holder as?
                                    MediaViewHolder
                                ?: return

                        val adapter =
                            mediaHolder.adapter

                        val model =
                            (adapter.items
                                ?.getOrNull(position)
                                    as
                                    HomeItemBean?)

                        val mediaData =
                            model?.mediaData

                        // The holder's mediaData is replaced before the null check, so a holder
                        // reused from another row never keeps that row's media. updateSelection
                        // later matches this value against selectedKeys.
                        mediaHolder.mediaData =
                            mediaData

                        val context =
                            mediaHolder.itemView.context

                        val media =
                            mediaHolder.mediaData
                                ?: return

                        LogDispatcher.logDebug {
                            "bindData: mediaData: $media"
                        }

                        if (context != null) {

                            // The string given to signature joins path and modifyTime with an
                            // underscore, for example /x/a.jpg_42, so the same path with a
                            // different modifyTime gives a different string. centerCrop fills the
                            // thumbnail view.
                            com.bumptech.glide.Glide
                                .with(
                                    context
                                )
                                .load(
                                    media.path
                                )
                                .signature(
                                    Q1.d_2(
                                        media.path +
                                                "_" +
                                                media.modifyTime
                                    )
                                )
                                .diskCacheStrategy(
                                    y1.j_2.b
                                )
                                .centerCrop()
                                .into(
                                    mediaHolder.thumbnailView
                                )
                        }

                        // Only type 2 shows a duration. The else branch hides it again, because a
                        // recycled holder keeps whatever visibility the previous row left.
                        if (media.type == 2) {

                            mediaHolder.durationText
                                .visibility =
                                View.VISIBLE

                            mediaHolder.durationText
                                .text =
                                ScoreMediaUtils
                                    .formatDuration(
                                        media.duration
                                    )

                        } else {

                            mediaHolder.durationText
                                .visibility =
                                View.GONE
                        }

                        // updateSelection sets checkbox and name visibility from displayMode and
                        // marks this media when it is in selectedKeys, shrinking the thumbnail to
                        // 0.95. It also reports the selection count through onSelectionChanged, so
                        // that callback fires on every media bind.
                        mediaHolder
                            .updateSelection()

                        // The click listener is built with clickMode 1 in this mode, against 4 in
                        // mode 1, and receives both the media and its HomeItemBean.
                        B_2.K(
                            mediaHolder.itemView,
                            0L,
                            MediaItemClickListener(
                                adapter =
                                    adapter,
                                mediaData =
                                    media,
                                viewHolder =
                                    mediaHolder,
                                model =
                                    model,
                                clickMode =
                                    1
                            )
                        )

                        // The long-click listener keeps the position from this bind, which stays
                        // unchanged until the row is bound again; viewMode is 1 here and 3 in mode
                        // 1.
                        mediaHolder.itemView
                            .setOnLongClickListener(
                                ItemLongClickListener(
                                    adapter =
                                        adapter,
                                    position =
                                        position,
                                    viewMode =
                                        1
                                )
                            )

                        // The name is always filled in, but its visibility is left to
                        // updateSelection above, which shows it only in SEARCH.
                        mediaHolder.nameText
                            .text =
                            media.fileName

                        // Both outcomes set visibility, so a recycled holder never keeps the
                        // previous row's favorite icon.
                        mediaHolder.favoriteIcon
                            .visibility =
                            if (media.isCollect)
                                View.VISIBLE
                            else
                                View.GONE

                        // The extra text is hidden for every media row in this mode.
                        mediaHolder.extraText
                            .visibility =
                            View.GONE
                    }
                }
            }

            else -> {

                // Mode 1 mirrors mode 0 with header type 1 and media type 2. It reads entries
                // through each holder's listState rather than this adapter's items.
                when (getItemViewType(position)) {

                    1 -> {

                        val headerHolder =
                            holder as?
                                    HeaderViewHolder
                                ?: return

                        val state =
                            headerHolder.listState

                        val item =
                            (state.items
                                ?.getOrNull(position)
                                    as
                                    MediaItem?)
                                ?: return

                        // The date handling matches mode 0: the current time of day is kept and
                        // the month is 0-based.
                        val date =
                            Calendar.getInstance()

                        date.set(
                            item.year,
                            item.month,
                            item.day
                        )

                        val context =
                            headerHolder.itemView.context

                        val text =
                            DateTextFormatter
                                .formatDateText(
                                    calendar = date,
                                    context = context,
                                    language =
                                        LanguageResolver
                                            .getSelectedLanguage()
                                            .locale
                                )

                        headerHolder.headerText
                            .text =
                            text
                    }

                    2 -> {

                        val mediaHolder =
                            holder as?
                                    app.folder3.MediaViewHolder
                                ?: return

                        val state =
                            mediaHolder.listState

                        // The entry comes from the holder's listState, and that state object, not
                        // this adapter, is handed to both listeners below.
                        val model =
                            (state.items
                                ?.getOrNull(position)
                                    as
                                    MediaItem?)

                        val mediaData =
                            model?.mediaData

                        // media is replaced before the null check, so a recycled holder drops the
                        // previous row's media.
                        mediaHolder.media =
                            mediaData

                        val context =
                            mediaHolder.itemView.context

                        val media =
                            mediaHolder.media
                                ?: return

                        LogDispatcher.logDebug {
                            "bindData: mediaData: $media"
                        }

                        if (context != null) {

                            com.bumptech.glide.Glide
                                .with(
                                    context
                                )
                                .load(
                                    media.path
                                )
                                .signature(
                                    Q1.d_2(
                                        media.path +
                                                "_" +
                                                media.modifyTime
                                    )
                                )
                                .diskCacheStrategy(
                                    y1.j_2.b
                                )
                                .centerCrop()
                                .into(
                                    mediaHolder.thumbnail
                                )
                        }

                        // As in mode 0, the subtitle shows a duration only for type 2 and is
                        // hidden otherwise, so recycled rows are reset.
                        if (media.type == 2) {

                            mediaHolder.subtitle
                                .visibility =
                                View.VISIBLE

                            mediaHolder.subtitle
                                .text =
                                ScoreMediaUtils
                                    .formatDuration(
                                        media.duration
                                    )

                        } else {

                            mediaHolder.subtitle
                                .visibility =
                                View.GONE
                        }

                        // Mode 1 calls bind at the point where mode 0 calls updateSelection.
                        mediaHolder.bind()

                        B_2.K(
                            mediaHolder.itemView,
                            0L,
                            MediaItemClickListener(
                                adapter =
                                    state,
                                mediaData =
                                    media,
                                viewHolder =
                                    mediaHolder,
                                model =
                                    model,
                                clickMode =
                                    4
                            )
                        )

                        // The long-click listener keeps the bind-time position with viewMode 3.
                        mediaHolder.itemView
                            .setOnLongClickListener(
                                ItemLongClickListener(
                                    adapter =
                                        state,
                                    position =
                                        position,
                                    viewMode =
                                        3
                                )
                            )

                        mediaHolder.title
                            .text =
                            media.fileName

                        // The badge is always hidden in this mode.
                        mediaHolder.badge
                            .visibility =
                            View.GONE
                    }
                }
            }
        }
    }

    /**
     * Any type other than the media type gets a header holder, so an unexpected type still
     * inflates a header. Every holder receives this adapter as its first argument.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        when (mode) {

            0 -> {

                val inflater =
                    LayoutInflater.from(
                        parent.context
                    )

                return if (viewType == 3) {

                    // attachToRoot is false because RecyclerView adds the item view to the parent
                    // itself.
                    val view =
                        inflater.inflate(
                            R.layout.item_media_gallery,
                            parent,
                            false
                        )

                    MediaViewHolder(
                        this,
                        view
                    )

                } else {

                    val view =
                        inflater.inflate(
                            R.layout.item_date_header,
                            parent,
                            false
                        )

                    DateViewHolder(
                        this,
                        view
                    )
                }
            }

            else -> {

                val inflater =
                    LayoutInflater.from(
                        parent.context
                    )

                return if (viewType == 2) {

                    val view =
                        inflater.inflate(
                            R.layout.item_media_list,
                            parent,
                            false
                        )

                    app.folder3.MediaViewHolder(
                        this,
                        view
                    )

                } else {

                    val view =
                        inflater.inflate(
                            R.layout.item_header,
                            parent,
                            false
                        )

                    HeaderViewHolder(
                        this,
                        view
                    )
                }
            }
        }
    }

    /**
     * viewHolders holds only media holders that are currently attached; header holders are never
     * added. The HashSet ignores a second add of the same holder.
     */
    override fun onViewAttachedToWindow(
        holder: RecyclerView.ViewHolder
    ) {

        when (mode) {

            0 ->
                if (holder is MediaViewHolder)
                    viewHolders.add(holder)

            else ->
                if (holder is app.folder3.MediaViewHolder)
                    viewHolders.add(holder)
        }
    }

    override fun onViewDetachedFromWindow(
        holder: RecyclerView.ViewHolder
    ) {

        when (mode) {

            0 ->
                if (holder is MediaViewHolder)
                    viewHolders.remove(holder)

            else ->
                if (holder is app.folder3.MediaViewHolder)
                    viewHolders.remove(holder)
        }
    }

    /**
     * Holders are removed on both detach and recycle. Removing a holder that is already gone does
     * nothing, so either order of the two hooks leaves the set consistent.
     */
    override fun onViewRecycled(
        holder: RecyclerView.ViewHolder
    ) {

        when (mode) {

            0 ->
                if (holder is MediaViewHolder)
                    viewHolders.remove(holder)

            else ->
                if (holder is app.folder3.MediaViewHolder)
                    viewHolders.remove(holder)
        }
    }
}
