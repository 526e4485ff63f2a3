/*
 * Runs the secret gallery screen. It wires MediaAdapter into binding.rvAll with a
 * GridLayoutManager and loads FolderViewModel's sorted media for currentAlbumType. It also reacts
 * to selection-state changes, search text, and numbered action codes arriving through
 * onPageSelected and setProgress. The adapter's selectedItems set is the shared selection:
 * onStateChanged replaces it with an empty set, and actions copy it before working on it. init
 * must attach the adapter and its listeners before setupLayoutManager and loadMedia, which both
 * read viewModel and the adapter.
 */
package app.gallery

import app.callbacks.ActionTask
import app.callbacks.ClickHandler
import app.callbacks.FunctionObserver
import app.callbacks.GridSpanLookup
import app.callbacks.LiveDataObserver
import app.callbacks.MediaActionHandler
import app.callbacks.SortRuleFunction
import app.callbacks.TimedCallback
import app.config.AdLauncher
import app.config.MediaShareHelper
import app.config.SelectActivityLauncher
import app.function.OneArgFunction
import app.dispatch.FastScrollTopController
import app.layout.GalleryNav
import app.media.action.ProgressDialogHelper
import app.media.folder2.MediaFolderManager
import app.media.helper.MediaHelper
import app.media6.MediaActions
import app.selection.ViewModeListener
import app.task3.SpacingItemDecoration
import app.ui.dialog.CountdownDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.media.data.MediaData
import com.brisafen.secret.ui.SecretActivity
import java.util.regex.Pattern
import databinding.ActivitySecretBinding as SecretBinding
import kotlinx.coroutines.launch
import toast.ToastHelper
import events.EventLogger
import analytics.AnalyticsHolder
import util.CollectionUtils
import secret.listener.SecretActionHandler
import secret.listener.SelectionState
import logging.LoggerRegistry
import home.HomeItemBean as MediaItem

class SecretAlbumController(
    @JvmField val activity: SecretActivity,
    val binding: SecretBinding,
    @JvmField val editStateCallback: SecretActionHandler
) : MediaHelper() {


    val adapter = MediaAdapter(activity)
    private var layoutManager: GridLayoutManager? = null
    val scrollListener: ViewModeListener
    /**
     * Chooses which sorted list loadMedia and setTitle request from the view model.
     */
    var currentAlbumType = AlbumType.ALBUMS

    /**
     * The last text applied by setTitle; null and empty both mean no filter.
     */
    private var searchText: String?=null
    private val searchExpectState  : SelectionState = SelectionState.NORMAL
    private val confirmDialogHelper= ProgressDialogHelper()

    /**
     * Each dialog reference is kept so the older instance can be closed before a new one is shown.
     */
    private var deleteDialog : CountdownDialog? = null
    private var sortMenuDialog : dialog.SortDialog? = null
    private var columnMenuDialog : dialog.ColumnsDialog? = null
    /**
     * Created on first read, which happens in setupLayoutManager during init.
     */
    val viewModel : FolderViewModel by lazy { ModeSwitchAction(this, 2).invoke() as FolderViewModel }
    private val mediaActions : MediaActions = MediaActions(activity)
    private val onBackPressedCallback= SecretLambda(this, 5)
    /**
     * Media sent to the folder picker, kept after the adapter's selection is cleared.
     */
    var selectedMediaList : ArrayList<MediaData>?=null

    private val galleryObserver= LiveDataObserver(this, 10)
    init {
        FastScrollTopController(com.bumptech.glide.c_2.y(activity),binding.rvAll,binding.ivAllTop)
        adapter.onItemClickListener = MediaActionHandler(this, 5)
        adapter.onSelectionChangeListener=SecretLambda(this, 0)
        adapter.onSelectionCountListener=SecretLambda(this, 1)
        // The same spacing dimension that MediaAdapter subtracts twice from the thumbnail width.
        val spaceWidth = activity.resources.getDimension(R.dimen.space_2_6).toInt()
        binding.rvAll.adapter = adapter
        binding.rvAll.addItemDecoration(SpacingItemDecoration(spaceWidth, 0))
        val scrollListener = AdLauncher.newAdHelper(activity,MediaCallbacks(adapter,0))
        binding.rvAll.addOnScrollListener (scrollListener)
        this.scrollListener = scrollListener
        // setupLayoutManager runs before loadMedia, so the adapter's spanCount is set before the
        // first rows are laid out.
        setupLayoutManager()
        loadMedia()
        activity.pendingRequests.add(onBackPressedCallback)
        GalleryNav.holder.f(galleryObserver)
        B_2.K(binding.ivAllTop, 300L, ClickHandler(this, 26))
        viewModel.liveData.observe(activity, FunctionObserver(14,SecretLambda(this, 6)))
        adapter.onLongPressListener=SecretLambda(this, 7)
    }
    /**
     * Every state change clears the selection and then refreshes each bound card, so check marks,
     * names and scale follow the new state.
     */
    override fun onStateChanged(state: SelectionState) {
        apply {
            if (LoggerRegistry.instance.isLoggable()) {
                var message: String? = null
                for (logger in LoggerRegistry.loggers) {
                    if (message == null) {
                        if (logger.isLoggable()) {
                            message = "AllLayoutHelperTT:: searchEditState: $state"
                        }
                    }
                    logger.logMessage(3, message, null)
                }
            }
        }
        // The set is replaced rather than cleared, so a reference already read from
        // adapter.selectedItems keeps its contents.
        adapter.selectedItems = HashSet()
        adapter.searchState = state
        for (holder in adapter.boundHolders) {
            (holder as MediaViewHolder).updateCheckState()
        }
    }
    /**
     * Filters the current sorted list by file name. Null and empty text count as the same value:
     * switching between them returns early without storing the new one.
     */
    override fun setTitle(textChangedListener: String?) {
        apply {
            if (LoggerRegistry.instance.isLoggable()) {
                var message: String? = null
                for (logger in LoggerRegistry.loggers) {
                    if (message == null) {
                        if (logger.isLoggable()) {
                            message = "AllLayoutHelperTT:: textChangedListener: searchText: ${textChangedListener}"
                        }
                    }
                    logger.logMessage(3, message, null)
                }
            }
        }
        if (this.searchText == textChangedListener) return
        val string = this.searchText
        if (string.isNullOrEmpty() && textChangedListener.isNullOrEmpty()) return
        this.searchText = textChangedListener
        // Filtering always starts from the full sorted list, not from the rows on screen, so
        // deleting characters widens the result again.
        var items = viewModel.getSortedMedia(currentAlbumType)
        if (textChangedListener != null && textChangedListener.isNotEmpty()) {
            // Case-insensitive literal match on the file name
            val s= "(?i)" + Pattern.quote(textChangedListener)
            // find() accepts a match anywhere in the name, so "img" matches "Trip_IMG_01.jpg", and
            // a typed "." matches only a dot.
            val pattern = Pattern.compile(s)
            val list = arrayListOf<MediaItem>()
            items?.forEach { it ->
                val mediaData=it.mediaData
                // Items without mediaData, which are the date rows, are dropped, so search results
                // contain no date rows.
                if(mediaData!=null) {
                    val fileName =  mediaData.fileName
                    if (fileName!=null && pattern.matcher(fileName).find()) {
                        list.add(it)
                    }
                }
            }
            items = list
        }
        // When the view model returns null, the adapter keeps its current rows.
        if (items != null) {
            adapter.setItems(ArrayList(items))
        }
    }
    /**
     * Resets the selection state to NORMAL through the callback, then shows the full sorted list
     * without any filter; searchText is left unchanged.
     */
    fun loadMedia() {
        editStateCallback.invoke(SelectionState.NORMAL)
        val currentMillis = System.currentTimeMillis()
        val items = viewModel.getSortedMedia(currentAlbumType)
        LoggerRegistry.instance.logDebugLazy(
            TimedCallback(currentMillis, this,items,1)
        )
        // Pass a copy, the adapter inserts its header item into the list
        adapter.setItems(ArrayList(items))
    }
    /**
     * Rebuilds the grid for viewModel.showColumns. spanCount is stored on the adapter first, so
     * getSpanSize divides by the new count.
     */
    fun setupLayoutManager() {
        val showColumns = viewModel.showColumns
        adapter.spanCount=showColumns.count
        layoutManager = GridLayoutManager(activity, showColumns.count).apply {
            spanSizeLookup = GridSpanLookup(this@SecretAlbumController, showColumns.count,3)
        }
        binding.rvAll.setLayoutManager(layoutManager)
    }
    /**
     * Dispatches a selection action by code. Codes 3 to 6 do nothing on a null or empty selection,
     * code 7 needs only a non-null one, and codes 9, 10, 12 and 13 need exactly one item. Each
     * code reads adapter.selectedItems once, at the top.
     */
    override fun onPageSelected(item: Int) {
        val selectedItems = adapter.selectedItems
        if (item == 3) {
            if (selectedItems != null && selectedItems.isNotEmpty()) {
                // Copied so the coroutine below deletes exactly these items, even if the selection
                // set is replaced in the meantime.
                val listOf = ArrayList(selectedItems)
                deleteDialog?.let { com.bumptech.glide.d_2.F(it) }
                if (listOf.isNotEmpty()) {
                    deleteDialog = CountdownDialog(activity)
                    deleteDialog?.apply {
                        title = activity!!.resources!!.getString(R.string.trash)
                        message = activity!!.resources!!.getString(R.string.selected_items_will_be_moved_to_trash)
                        countdownEnd = 200L
                        onPositive = OneArgFunction {
                            // Runs in the activity's lifecycleScope, so the delete is cancelled if
                            // the activity is destroyed first.
                            activity.lifecycleScope.launch {
                                val result=activity!!.mediaDao!!.delete(listOf)
                                // MediaFolderManager hears about the removal only after the DAO
                                // reports success; on false, only the error toast appears.
                                if(result) {
                                    ToastHelper.show(
                                        activity!!.resources!!.getString(
                                            R.string.items_moved_to_trash
                                        )
                                    )
                                    MediaFolderManager.deleteSecretMedia(listOf)
                                }else ToastHelper.show(activity!!.resources!!.getString(
                                    R.string.something_wrong_))
                            }
                        }
                    }
                    deleteDialog?.let { com.bumptech.glide.d_2.G(it) }
                } else {
                    ToastHelper.show(activity!!.resources!!.getString(R.string.text_no_item_selected))
                }
            }
            return
        }
        if (item == 4) {
            if (selectedItems != null && selectedItems.isNotEmpty()) {
                val list =ArrayList(selectedItems)
                // The chosen items stay in selectedMediaList, because the selection itself is cleared
                // right after the picker is launched.
                selectedMediaList= list
                val parentName = MediaFolderManager.getCommonParentName(list)
                SelectActivityLauncher.startFolderSelect(
                    activity.permissionLauncher,
                    activity,
                    1001,
                    parentName,
                    activity.getString(R.string.label_select_folder_lock),
                    activity.getString(R.string.label_select_created_folder_lock)
                )
                editStateCallback.invoke(SelectionState.NORMAL)
            }
            return
        }
        if (item == 5) {
            if (selectedItems != null && selectedItems.isNotEmpty()) {
                val list =ArrayList(selectedItems)
                // The same flow as code 4, with request code 1002 and restore labels.
                selectedMediaList= list
                val parentName = MediaFolderManager.getCommonParentName(list)
                SelectActivityLauncher.startFolderSelect(
                    activity.permissionLauncher,
                    activity,
                    1002,
                    parentName,
                    activity.getString(R.string.text_restore),
                    activity.getString(R.string.text_create_folder)
                )
                editStateCallback.invoke(SelectionState.NORMAL)
            }
            return
        }
        if (item == 6) {
            if (selectedItems != null && selectedItems.isNotEmpty()) {
                val list =ArrayList(selectedItems)
                // Shares every selected item at once, unlike code 10, which shares a single item.
                MediaShareHelper.shareMedia(activity,list )
            }
            return
        }
        if (item == 9) {
            // After the single-item codes below, the code-7 check fails, so these branches end
            // without another action.
            if (selectedItems != null && selectedItems.size == 1) {
                mediaActions.showRenameDialog(
                    CollectionUtils.first(selectedItems),
                    null,
                    { ModeSwitchAction(this,0).invoke() }
                )
            }
        }else if (item == 10) {
            if (selectedItems != null && selectedItems.size == 1) {
                mediaActions.shareMedia(CollectionUtils.first(selectedItems))
            }
        }else if (item == 12) {
            if (selectedItems != null && selectedItems.size == 1) {
                mediaActions.confirmDelete(
                    CollectionUtils.first(selectedItems),
                    { ModeSwitchAction(this,1).invoke() }
                )
            }
        }else if (item == 13) {
            if (selectedItems != null && selectedItems.size == 1) {
                // The local selectedItems was read at the top, so first() still gets the chosen
                // item even if the reset replaces the adapter's set.
                editStateCallback.invoke(SelectionState.NORMAL)
                mediaActions.cacheThumbnail(CollectionUtils.first(selectedItems))
            }
        }
        if (item == 7) {
            // Unlike codes 3 to 6, this also runs for an empty selection and then passes a
            // zero-size copy.
            if (selectedItems != null) {
                val listOf = ArrayList(selectedItems)
                apply {
                    if (LoggerRegistry.instance.isLoggable()) {
                        var message: String? = null
                        for (logger in LoggerRegistry.loggers) {
                            if (message == null) {
                                if (logger.isLoggable()) {
                                    message = "AllLayoutHelperTT:: showDeleteAllDialog: list: " + listOf.size
                                }
                            }
                            logger.logMessage(3, message, null)
                        }
                    }
                }
                confirmDialogHelper.showProgress(activity,false,false) { ActionTask(25, this,listOf).invoke() }
            }
            return
        }
    }
    /**
     * Opens the sort dialog for code 4 or the columns dialog for code 5, logging an event for
     * each; any other code does nothing. The previous dialog is dismissed first, so only one of
     * each kind stays open.
     */
    override fun setProgress(item: Int) {
        if (item == 4) {
            EventLogger.logEvent(
                "secret_more_sort",
                null,
                LoggerRegistry.instance
            )
            AnalyticsHolder.instance?.a?.f(
                null,
                null,
                "secret_more_sort",
                false
            )
            sortMenuDialog?.dismiss()
            // The dialog starts from the view model's current sort type, direction and date
            // setting, and its choice comes back through SortRuleFunction code 4.
            sortMenuDialog = dialog.SortDialog(
                activity!!,
                viewModel.sortType,
                viewModel.sortDirect,
                true,
                false,
                true,
                viewModel.sortByDate,
                true,
                viewModel.folderData?.isOwnerRule == true,
                SortRuleFunction(this, 4),
            )
            com.bumptech.glide.d_2.G(sortMenuDialog!!)
        } else // Column menu request
            if (item == 5) {
                EventLogger.logEvent(
                    "secret_more_columns",
                    null,
                    LoggerRegistry.instance
                )
                AnalyticsHolder.instance?.a?.f(
                    null,
                    null,
                    "secret_more_columns",
                    false
                )
                columnMenuDialog?.dismiss()
                // Starts from the current showColumns, and the choice comes back through
                // SecretLambda code 2.
                columnMenuDialog = dialog.ColumnsDialog(
                    activity!!,
                    viewModel.showColumns,
                    true,
                    SecretLambda(this, 2)
                )
                com.bumptech.glide.d_2.G(columnMenuDialog!!)
            }
    }
}
