/*
 * Shows the media of one folder, chosen by the intent's folder id and type, as a grid with a
 * title, an item count and an empty state. init reads the extras, picks a data source for the
 * folder type and hands it to the view model, then builds the grid, the toolbar, the banner and
 * the click wiring. Those callbacks and the view model's data-change observer lead back to
 * refreshContent, which redraws the title, the list and the count. setupGridLayout rebuilds the
 * grid whenever the column count is applied. onDestroy logs the exit with the bundle that init
 * built and undoes init's registrations.
 */
package com.brisafen.home.ui.medialist

import app.media.action.CommonUtils
import app.media.action.ProgressDialogHelper
import app.ads2.AdManager
import app.ads2.AdRouter
import analytics.AnalyticsHolder
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity
import app.binding.MediaListBinding
import app.bridge2.TaggedHolder
import bundles.BundleUtils
import app.callbacks.ActivityHolder
import app.callbacks.ActivityHost
import app.callbacks.GridSpanLookup
import app.callbacks.LiveDataObserver
import app.callbacks.MediaActionHandler
import app.media5.CollectManager
import util.CollectionUtils
import com.bumptech.glide.c_2
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.media.data.MediaData
import dialog.ColumnsDialog
import app.folder3.FolderViewModel
import effects.ListEdgeEffectFactory as GlowEdgeEffectFactory
import events.EventLogger
import app.folder2.FolderItemModel
import app.folder2.MediaFolderViewModel
import app.folder2.TrashMediaViewModel
import app.gallery.dialog.FolderSelectTask
import app.gallery.dialog.GalleryOptionsDialog
import gallery.LazyValueProvider
import app.gallery.dialog.ListMessageSupplier
import app.gallery.dialog.MediaListAdapter
import app.gallery.dialog.MediaListCallback
import app.gallery.dialog.MediaListViewModel
import app.gallery.dialog.ToolbarClickListener as ViewClickAction
import app.gallery.dialog.ViewMode
import app.gallery.dialog.SortDialogSupplier as ViewModelCallback
import app.layout.GalleryNav
import loader.FolderLoadTask
import logging.LoggerRegistry
import app.media.helper.MediaHelper
import app.media2.FolderType
import app.collage.FunctionObserver
import app.pageswitch.SecretImporter
import app.selection.ViewModeListener as RecyclerScrollListener
import app.config.AdLauncher
import app.dispatch.FastScrollTopController
import app.storage2.AppPrefs
import app.ui.dialog.InputDialog
import app.media.util.MediaUtils

class MediaListActivity : BaseActivity() {

    var adapter: MediaListAdapter? = null
    @JvmField
    var folderType = FolderType.NORMAL

    var controller3: ActivityHolder? = null
    var folderId: String? = null
    @JvmField
    var adapterHelper: GalleryOptionsDialog? = null
    var menuHelper: FolderViewModel? = null
    var dialogHelper: ColumnsDialog? = null

    @JvmField
    var binding: MediaListBinding? = null
    var helper: InputDialog? = null

    var loader: SecretImporter? = null
    /**
     * Set only by setupGridLayout, which makes a new manager on every call.
     */
    var gridLayoutManager: GridLayoutManager? = null
    var pageMode = ViewMode.NORMAL
    var scrollListener: RecyclerScrollListener? = null

    val viewModelLazy = c_2.H(LazyValueProvider(this, 3))

    val lazyLoader = c_2.H(LazyValueProvider(this, 5))

    val confirmDialog2 = ProgressDialogHelper()
    /**
     * Reads of the view model go through getViewModel, which casts this lazy value.
     */
    var items: ArrayList<MediaData>? = null

    @JvmField
    var analyticsBundle: Bundle? = null

    val backCallback = MediaListCallback(this, 7)

    override fun onDestroy() {
        super.onDestroy()
        val bundle = analyticsBundle
        // Logged with the same bundle and event name in two places, mirroring the enter event in
        // init.
        EventLogger.log("media_list_exit", bundle, LoggerRegistry.logger)
        AnalyticsHolder.analytics?.a?.f(bundle, null, "media_list_exit", false)
        AdManager.recordAdShown(AdRouter.adConfig.bannerAdUnitId)
        // Removes the listener that init registers with f on the same holder, so the navigation
        // holder keeps no reference to a destroyed screen.
        GalleryNav.holder.g(eventListener)
        // The folder model made by init stops following the global caches with this screen.
        getViewModel().folder?.onReset()
    }

    companion object {
        /**
         * Index of the item read in showRestoreDialog, which builds a message only when the list
         * holds exactly one item.
         */
        const val INITIAL_INDEX = 0
    }

    val eventListener = LiveDataObserver(this, 2)

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        val statusBarColor = B_2.r(2130968952, this)
        this.applySystemBarColors(statusBarColor, statusBarColor)

        binding = DataBindingUtil.setContentView(this, 2131558674)
        binding?.rootLayout?.let { MediaUtils.applyStatusBarPadding(it, this) }
        val stringExtra = intent?.getStringExtra("folder_id")
        val stringExtra2 = intent?.getStringExtra("folder_type")
        // Both extras are required; without either the screen closes before any view model,
        // adapter or listener is set up.
        if (stringExtra == null || stringExtra2 == null) {
            finish()
            return
        }
        folderId = stringExtra
        val bundle = BundleUtils.bundleOf("type", stringExtra2)
        analyticsBundle = bundle
        EventLogger.log("media_list_enter", bundle, LoggerRegistry.logger)
        AnalyticsHolder.analytics?.a?.f(bundle, null, "media_list_enter", false)
        folderType = MediaHelper.parseMediaTypeOrDefault(FolderType.NORMAL, stringExtra2)

        val _viewModel = getViewModel()
        val mode = folderType
        _viewModel.viewMode = mode
        val reload = ViewModelCallback(_viewModel, 0)
        // The data source depends on the folder type; unsupported types get none
        val _folder: CommonUtils? = when (mode.ordinal) {
            0, 3 -> MediaFolderViewModel(stringExtra, reload)

            4 -> TrashMediaViewModel(reload)

            2 -> {

                val _folder = FolderItemModel()
                // Defaults used until the current folder is known; each is then replaced by the
                // folder's own value unless the folder or that value is null.
                _folder.sortRule = 3
                _folder.sortDirect = -1
                reload.invoke()
                val value = CollectManager.currentFolder
                _folder.folderData = value
                _folder.sortRule = value?.getResultSortType() ?: 3
                _folder.sortDirect = _folder.folderData?.getResultSortDirect() ?: -1
                if (LoggerRegistry.logger.isLoggable()) {
                    // The message is built once and handed to every registered logger
                    var message: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (message == null && logger.isLoggable()) {
                            message = "MediaListTT:: init: folderData: ${_folder.folderData}"
                        }
                        logger.log(3, message, null)
                    }
                }
                // The load task is both registered in the shared cache and stored on the model, so
                // the model's reset in onDestroy can reach it.
                CollectManager.cache.register(
                    FolderLoadTask(_folder, reload, 2).also { _folder.loadTask = it }
                )

                _folder
            }

            else -> null
        }
        _viewModel.folder = _folder
        // Runs before the adapter exists; refreshContent, called later in this method, copies the
        // loaded albums into the adapter.
        _viewModel.refreshData()


        binding?.let {
            val listAdapter = MediaListAdapter(this, folderType)
            adapter = listAdapter
            it.recyclerView.setEdgeEffectFactory(GlowEdgeEffectFactory())
            // gridLayoutManager is still null at this point; setupGridLayout, called a few lines
            // below, creates the manager and sets it on the list.
            it.recyclerView.layoutManager = gridLayoutManager
            it.recyclerView.adapter = listAdapter
            val listener = AdLauncher.newAdHelper(
                this,
                TaggedHolder(listAdapter, 13)
            )
            it.recyclerView.addOnItemTouchListener(listener)
            // The same object is both an item-touch listener on the list and the stored scroll
            // listener.
            scrollListener = listener
            setupGridLayout()

            val scrollTopOffset = c_2.y(this)

            FastScrollTopController(
                scrollTopOffset,
                it.recyclerView,
                it.ivScrollTop
            )
            val isCanceled = getViewModel().folder?.isCanceled() == true
            val isNormalEnter = !AppPrefs.get(false, "is_hide_normal_enter")
            // Initialized with the folder's canceled state and the inverse of the
            // "is_hide_normal_enter" preference, which defaults to false, so normal entry is
            // enabled unless that preference is set.
            val apply = it.editTopView.apply {
                initialize(
                    this@MediaListActivity,
                    isCanceled,
                    isNormalEnter,
                    "MediaList"
                )
            }

            // The trash view hides the first, fourth and fifth top items; every other type hides
            // only the seventh.
            if (folderType == FolderType.TRASH) {
                apply.binding.let { item ->
                    item.firstItem.visibility = View.GONE
                    item.fourthItem.visibility = View.GONE
                    item.fifthItem.visibility = View.GONE
                }
            } else {
                apply.binding.let { item -> item.seventhItem.visibility = View.GONE }
            }

            // Called after the adapter and top view exist, so the first draw fills the list, the
            // title and the count.
            refreshContent()

            val bannerContainer = it.bannerContainer
            // No banner is requested when the layout has no banner container.
            bannerContainer?.let { container ->
                AdManager.showBanner(
                    this,
                    container,
                    AdRouter.adConfig.bannerAdUnitId,
                    ActivityHost(7)
                )
            }
        }

        pendingRequests.add(backCallback)
        GalleryNav.holder.f(eventListener)

        // Observed with this activity as owner, so the callback follows the activity's lifecycle.
        getViewModel().dataChange.e(
            this,
            FunctionObserver(1, MediaListCallback(this, 8)::invoke)
        )

        binding?.ivScrollTop?.let { B_2.K(it, 300L, ViewClickAction(this, 0)) }
        binding?.ivBack?.let { B_2.K(it, 100L, ViewClickAction(this, 1)) }
        binding?.ivAction?.let { B_2.K(it, 100L, ViewClickAction(this, 2)) }

        binding?.editTopView?.setClickListener(MediaListCallback(this, 10))

        adapter?.let {
            it.onItemClick = MediaActionHandler(this, 1)
            it.onItemLongClick = MediaListCallback(this, 0)
            it.onSelectionChanged = MediaListCallback(this, 1)
        }


        GalleryNav.holder.e(
            this,
            FunctionObserver(1, MediaListCallback(this, 2)::invoke)
        )


        binding?.let {
            // Created last, after the binding and the adapter callbacks are in place, with both
            // its modes starting as NORMAL.
            controller3 = ActivityHolder(
                it,
                MediaListCallback(this, 3),
                MediaListCallback(this, 9)
            ).also { holder -> holder.listMode = ViewMode.NORMAL; holder.mode = ViewMode.NORMAL }
        }
    }

    fun refreshContent() {
        binding?.tvTitle?.text = this.getViewModel().folder?.getTitle(this)

        adapter?.let { listAdapter ->
            val list = ArrayList(getViewModel().getAlbums())
            LoggerRegistry.logger.debug(ListMessageSupplier(1, list))
            listAdapter.items = list
            listAdapter.notifyDataSetChanged()
        }

        // The count comes from the folder's scroll range; with no folder it is 0 and the empty
        // state is shown.
        val _size = getViewModel().folder?.getScrollRange() ?: 0
        binding?.tvCount?.text = resources.getString(2131952229).format(_size)
        if (_size == 0) {
            binding?.recyclerView?.visibility = View.GONE
            binding?.emptyLayout?.visibility = View.VISIBLE
            // Turned visible first because the trash and collect branches show a subtitle; the
            // other branch hides it again as INVISIBLE, which keeps its space in the layout.
            binding?.emptySubtitle?.visibility = View.VISIBLE

            val isTrash = folderType == FolderType.TRASH
            val isCollect = folderType == FolderType.COLLECT
            if (isTrash) {
                binding?.emptyIcon?.setImageResource(2131231718)
                binding?.emptyTitle?.text = resources.getString(2131952538)
                binding?.emptySubtitle?.text = resources.getString(2131952537)
            } else if (isCollect) {
                binding?.emptyIcon?.setImageResource(2131231719)
                binding?.emptyTitle?.text = resources.getString(2131951774)
                binding?.emptySubtitle?.text =
                    resources.getString(2131951773)
            } else {
                binding?.emptyIcon?.setImageResource(2131231718)
                binding?.emptyTitle?.text = resources.getString(2131952228)
                binding?.emptySubtitle?.visibility = View.INVISIBLE
            }
        } else {
            binding?.recyclerView?.visibility = View.VISIBLE
            // The subtitle's visibility is left as it was, since it sits inside the empty layout
            // that is hidden here.
            binding?.emptyLayout?.visibility = View.GONE
        }
    }

    /**
     * Keeps the adapter's column count, the grid's span count and the span lookup on the same
     * value; with 4 columns the grid has 4 spans and the lookup receives 4.
     */
    fun setupGridLayout() {
        val columns = getViewModel().columns.count
        adapter?.columnCount = columns

        gridLayoutManager = GridLayoutManager(this, columns).apply {
            this.spanSizeLookup = GridSpanLookup(this@MediaListActivity, columns, 2)
        }
        binding?.recyclerView?.layoutManager = gridLayoutManager
    }

    fun showRestoreDialog(items: ArrayList<MediaData>?, isSingle: Boolean) {
        LoggerRegistry.logger.debug(ListMessageSupplier(0, items))
        var message: String? = null
        // A message is built only for exactly one item: a list of 3, an empty list or null all
        // give a null message.
        if (items == null || items.size != 1) {
            message = null
        } else {
            val _resources = resources
            val _item = CollectionUtils.getOrNull(INITIAL_INDEX, items)
            // An item without a restore directory name is formatted with an empty string.
            var _dirname = _item?.restoreDirName ?: ""
            message = _resources.getString(2131952403, _dirname)
        }

        val r = FolderSelectTask(isSingle, this, items, 1)
        // The folder selection task runs only when the dialog invokes this callback, with the same
        // isSingle flag and items the dialog was given.
        confirmDialog2.showProgressWithMessage(this, isSingle, message) { r.invoke() }
    }

    fun getViewModel(): MediaListViewModel {
        return viewModelLazy.value as MediaListViewModel
    }
}
