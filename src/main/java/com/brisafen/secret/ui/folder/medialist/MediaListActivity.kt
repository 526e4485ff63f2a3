/*
 * Shows one folder's media as a grid. The folder is chosen by the "folder_id" and "folder_type"
 * intent extras, and the activity finishes at once if either is missing. init loads the folder
 * into FolderViewModel and builds the adapter and grid layout. It then wires callback objects,
 * each tagged with a number, for clicks, selection, the edit toolbar and view-model updates.
 * refreshContent copies the view model's state into the title, the adapter and the count/empty
 * views, and needs binding and mediaAdapter to be set first. The banner and storageListener are
 * registered in init and released in onDestroy.
 */
package com.brisafen.secret.ui.folder.medialist

import app.pageswitch.SecretImporter
import app.media6.MediaActions
import app.startup2.LazyProvider
import app.ads2.AdManager
import app.ads2.AdRouter
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import com.brisafen.secret.R
import databinding.MediaListBinding
import dialog.ColumnsDialog
import app.ui.dialog.InputDialog
import app.media2.FolderType
import app.gallery.dialog.GalleryOptionsDialog
import app.gallery.dialog.MediaListAdapter
import app.media.helper.MediaHelper
import app.callbacks.ActivityHolder
import app.callbacks.FunctionObserver
import app.callbacks.GridSpanLookup
import app.callbacks.LiveDataObserver
import app.callbacks.MediaActionHandler
import app.config.AdLauncher
import app.gallery.MediaCallbacks as AdapterAction
import logging.LoggerRegistry
import medialist.ConfirmDialogCallback
import app.folder3.FolderViewModel
import app.folder3.ListMode
import app.folder3.MediaListCallback
import app.folder3.MediaListClickListener
import medialist.SelectionViewModel
import app.layout.GalleryNav
import app.ui.dialog.CountdownDialog
import app.discount.DiscountDialog
import app.media.action.ProgressDialogHelper
import app.dispatch.FastScrollTopController
import app.selection.ViewModeListener
import app.media.util.MediaUtils
import recycler.NoEdgeEffectFactory as EdgeEffectFactory

class MediaListActivity : BaseActivity() {
    /**
     * Created on first access and scoped to this activity, so recreating the activity's views does
     * not reload a new model.
     */
    val viewModel: FolderViewModel by lazy { ViewModelProvider(this)[FolderViewModel::class.java] }
    lateinit var binding: MediaListBinding
    val dialogHost = ProgressDialogHelper()
    val helper: MediaActions by lazy { MediaActions(this) }
    var mediaAdapter: MediaListAdapter? = null

    var gridLayoutManager: GridLayoutManager? = null
    var bottomBarController: ActivityHolder? = null

    var dragController: CountdownDialog? = null
    var discountDialog: DiscountDialog? = null
    /**
     * This one instance is registered in init and unregistered in onDestroy, so it must not be
     * replaced in between.
     */
    val storageListener = LiveDataObserver(this, 14)
    val mediaChangeListener = MediaListCallback(this, 9)
    var selectedItems: ArrayList<MediaData>? = null
    var folderId: String? = null

    companion object {
        /**
         * Shared by every instance through the companion object. It is cleared in init and
         * onFinished, and when it is true at onResume the activity finishes.
         */
        @JvmField
        var shouldFinish = false
    }

    var mediaMenu: ColumnsDialog? = null

    var folderType: FolderType = FolderType.SECRET

    var listMode: ListMode = ListMode.NORMAL

    var scrollListener: ViewModeListener? = null
    var dialogHelper: GalleryOptionsDialog? = null
    var touchHelper: InputDialog? = null
    var inputDialog: InputDialog? = null
    private val decorator: SelectionViewModel by lazy { ViewModelProvider(this)[SelectionViewModel::class.java] }

    override fun init(bundle: Bundle?) {
        super.init(bundle)
        val color = B_2.r(2130968952, this)
        applySystemBarColors(color, color)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.media_list
        )
        MediaUtils.applyStatusBarPadding(binding.clContent, this)

        // Cleared before the extras are checked, so a stale true from an earlier instance cannot
        // close this one on its first resume.
        shouldFinish = false
        val folderIdExtra = intent?.getStringExtra("folder_id")
        val ftString = intent?.getStringExtra("folder_type")
        // Both extras are required. The return skips the rest of init, so no adapter, banner or
        // listeners are set up in that case.
        if (folderIdExtra == null || ftString == null) {
            finish()
            return
        }
        // Falls back to FolderType.SECRET when the string does not parse.
        folderType = MediaHelper.parseMediaTypeOrDefault(FolderType.SECRET, ftString)
        viewModel.loadFolder(folderType, folderIdExtra)

        val actionBar = binding.addButton
        actionBar.setScaleRange(0.77f, 0.88f)

        val adapter = MediaListAdapter(
            this,
            folderType
        )
        mediaAdapter = adapter
        val recyclerView = binding.rvMedia
        recyclerView.setEdgeEffectFactory(EdgeEffectFactory())
        recyclerView.setLayoutManager(gridLayoutManager)
        recyclerView.setAdapter(adapter)
        // The adapter is wrapped and added as a scroll listener, and the same object is kept in
        // scrollListener.
        val adHelper = AdLauncher.newAdHelper(this, AdapterAction(adapter, 3))
        recyclerView.addOnScrollListener(adHelper)

        scrollListener = adHelper

        // Builds a GridLayoutManager from the view model's column count and installs it on
        // rvMedia, together with the span lookup.
        setupGridLayout()
        FastScrollTopController(
            com.bumptech.glide.c_2.y(this),
            recyclerView,
            binding.ivScrollTop
        )

        val folderInfo = viewModel.folderInfo
        // Editing is enabled only when the folder has at least one media item and folderInfo
        // reports not busy. A null folderInfo yields false because null == false is false. For
        // example, 3 items and not busy gives true; 0 items gives false.
        val editable = ((folderInfo?.folderData as FolderData?)?.mediaList?.size ?: 0) > 0 && folderInfo?.isBusy() == false
        val edit_top = binding.editTopView
        edit_top.initialize(this, editable, false, "SecretMediaList")
        // The trash folder hides the add button and the first, fourth and fifth toolbar items.
        // Other types keep the add button, swap the seventh item for the sixth and lock the
        // toolbar.
        if (folderType == FolderType.SECRET_TRASH) {
            binding.rlAddBtn.setVisibility(View.GONE)
            edit_top.binding.fifthItem.setVisibility(View.GONE)
            edit_top.binding.firstItem.setVisibility(View.GONE)
            edit_top.binding.fourthItem.setVisibility(View.GONE)
        } else {
            edit_top.binding.seventhItem.setVisibility(View.GONE)
            edit_top.binding.sixthItem.setVisibility(View.VISIBLE)

            edit_top.isLocked = true
            edit_top.binding.fifthItem.setVisibility(View.GONE)

            edit_top.binding.firstItem.setVisibility(View.GONE)
        }

        // Runs after the adapter and grid exist, so the first fill reaches the list.
        refreshContent()

        // Ad Logic
        AdManager.showBanner(this, binding.adContainer, AdRouter.adConfig.bannerAdUnitId, LazyProvider(22))

// Setup Listeners
        this.pendingRequests.add(mediaChangeListener)
        // Paired with the unregister call in onDestroy, which uses the same storageListener
        // object.
        GalleryNav.holder.f(storageListener)

// Observe ViewModel
        viewModel.folderLiveData.observe(this, FunctionObserver(17, MediaListCallback(this, 10)))

// Click Listeners
        binding.addButton.setOnClickListener(MediaListClickListener(this, 2))
        B_2.K(binding.ivScrollTop, 300L, MediaListClickListener(this, 3))
        B_2.K(binding.ivBack, 100L, MediaListClickListener(this, 0))
        B_2.K(binding.ivMore, 100L, MediaListClickListener(this, 1))

// Edit Toolbar Listener
        binding.editTopView.setClickListener(MediaListCallback(this, 0))

// Media Adapter Listeners
        mediaAdapter?.onItemClick = MediaActionHandler(this, 7)
        mediaAdapter?.onItemLongClick = MediaListCallback(this, 1)
        mediaAdapter?.onSelectionChanged = MediaListCallback(this, 2)

// Helper Controllers
        bottomBarController = ActivityHolder(binding, MediaListCallback(this, 3), MediaListCallback(this, 11))
    }

    override fun onFinished() {
        super.onFinished()
        shouldFinish = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same banner unit id that init passed to showBanner.
        AdManager.destroyBanner(AdRouter.adConfig.bannerAdUnitId)
        GalleryNav.holder.g(storageListener)
    }
    override fun onResume() {
        super.onResume()
        if (shouldFinish) {
            finish()
        }
    }

    /**
     * Called from init and can be called again whenever folder data changes. It rewrites the whole
     * list and does not diff it.
     */
    fun refreshContent() {
        binding.let {
            LoggerRegistry.logger.logDebugLazy { "MediaListTT: refreshContent: viewModel: $viewModel, ${this}" }

            // Header Text
            it.tvTitle.setText(viewModel.folderInfo?.displayName(this))

            // Adapter Update
            mediaAdapter?.let { mediaAdapter ->
                val filteredList = ArrayList(viewModel.getGroupedFolders())

                LoggerRegistry.logger.logDebugLazy { "MediaListTT: refreshContent: filteredList: $filteredList" }
                mediaAdapter.items = filteredList
                // Every row is rebound, which is why this list can be replaced wholesale.
                mediaAdapter.notifyDataSetChanged()
            }

            // Item Count / Empty State
            val count = (viewModel.folderInfo?.folderData as FolderData?)?.mediaList?.size ?: 0
            val countStr = resources.getString(R.string.items_count)
            it.tvCount.setText(String.format(countStr, count))

            // The empty-state art and text depend on folder type: trash and favourites get their
            // own image and description. Any other type reuses the recycle-bin image with the
            // albums title and hides the description as INVISIBLE, so its space stays reserved.
            if (count == 0) {
                it.rvMedia.setVisibility(View.GONE)
                it.emptyLayout.setVisibility(View.VISIBLE)
                it.tvEmptyDesc.setVisibility(View.VISIBLE)

                val isTrash = (folderType == FolderType.SECRET_TRASH)
                val isCollect = (folderType == FolderType.COLLECT)

                when {
                    isTrash -> {
                        it.ivEmpty.setImageResource(R.drawable.recyclerbinempty)
                        it.tvEmptyTitle.setText(resources.getString(R.string.gallery_recycle_bin))
                        it.tvEmptyDesc.setText(resources.getString(R.string.gallery_recycle_bin_description))
                    }
                    isCollect -> {
                        it.ivEmpty.setImageResource(R.drawable.favoritesempty)
                        it.tvEmptyTitle.setText(resources.getString(R.string.gallery_favourites))
                        it.tvEmptyDesc.setText(resources.getString(R.string.touchtotagtofavoriteitem))
                    }
                    else -> {
                        it.ivEmpty.setImageResource(R.drawable.recyclerbinempty)
                        it.tvEmptyTitle.setText(resources.getString(R.string.gallery_albums))
                        it.tvEmptyDesc.setVisibility(View.INVISIBLE)
                    }
                }
            } else {
                it.rvMedia.setVisibility(View.VISIBLE)
                it.emptyLayout.setVisibility(View.GONE)
            }
        }
    }

    fun setupGridLayout() {
        // The same count feeds the adapter, the layout manager and the span lookup, so all three
        // agree on the number of columns.
        val columns = viewModel.columnCount.count
        mediaAdapter?.columnCount = columns

        gridLayoutManager = GridLayoutManager(this, columns)

        val lookup = GridSpanLookup(this, columns, 4)

        // Assigned on the line above, so the !! cannot throw here.
        gridLayoutManager!!.spanSizeLookup = lookup
        binding.rvMedia.setLayoutManager(gridLayoutManager)
    }

    /**
     * A title is built only for exactly one item. Null items, an empty list or two or more items
     * leave title null.
     */
    fun showConfirmDialog(items: ArrayList<MediaData>?, isDelete: Boolean) {
        LoggerRegistry.logger.logDebugLazy { "MediaListTT: showConfirmDialog: items: $items" }
        var title: String? = null
        if (items != null && items.size == 1) {
            title = items.getOrNull(0)?.parentName
            // A missing parent name becomes an empty string, so the message still formats.
            if (title == null) {
                title = ""
            }
            // The default secret folder's stored value is replaced with the localized private
            // folder name before it is put into the message.
            if (title == FolderType.SECRET_DEFAULT.value) {
                title = getString(R.string.private_folder)
            }
            title = getResources().getString(R.string.restore_to_message, title)
        }

        // The dialog callback carries isDelete and the items, so the confirmed action acts on the
        // same list shown here.
        dialogHost.showProgressWithMessage(this, isDelete, title, ConfirmDialogCallback(isDelete, this, items, 0))
    }

    /**
     * Built on first use, bound to this activity with false as its second argument.
     */
    val importer by lazy { SecretImporter(this, false) }

    var pickerHelper: dialog.SortDialog? = null

    /** The search text the list is filtered by; null or empty shows every item. */
    var searchText: String? = null
}
