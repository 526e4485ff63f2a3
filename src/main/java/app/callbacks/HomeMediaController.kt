/*
 * Builds and runs the home page's media section. The constructor inflates the toolbar binding,
 * then wires tab switching, the ad bar loader, the grid adapter, click handlers and an observer on
 * the view model's media LiveData, and ends by laying out the grid and loading the first list.
 * setupGrid and reloadMedia both read the lazily created view model, taking the column count and
 * the list for displayType from it. showSecretEnter adds a hidden-entry view to the activity's
 * content view, placed by view priority, and sets the process-wide flag secretEnterShown, which
 * init checks so the entry is added at most once per process.
 */
package app.callbacks

import app.ads2.AdManager
import app.ads2.AdRouter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.home.nav.BaseHomeSection
import app.binding.HomeBindingBase
import app.binding.HomeToolbarBinding
import app.media.action.CommonUtils
import app.media.action.MediaActions
import app.media.action.ProgressDialogHelper
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.media.data.MediaData
import com.brisafen.home.ui.activity.HomeActivity
import app.config.RemoteConfig
import effects.ListEdgeEffectFactory
import events.HomeEvents
import dialog.ColumnsDialog
import dialog.SortDialog as FolderViewModel
import app.util.view.RefreshHandler
import app.dispatch.FastScrollTopController as ScrollTopHelper
import app.dispatch.TaskRunnable
import app.pageswitch.SecretImporter
import layer.ViewPriority
import app.config.AdLauncher
import logging.LoggerRegistry
import app.layout.GalleryNav
import app.storage2.AppPrefs as Prefs
import app.selection.ViewModeListener
import app.home3.HomeTabs as TabSwitcher
import util.HideEntryView
import logging.LoggerRegistry as Logger
import viewmode.ViewModeCallback

/**
 * Every setup step happens in init, so building an instance has side effects: it registers a
 * pending request on homeActivity and starts observing LiveData with the activity as lifecycle
 * owner.
 */
class HomeMediaController(
    val homeActivity: HomeActivity,
    activityDataBinding: HomeBindingBase,
) : BaseHomeSection(), screens.StatusBarPaddingTask {

    /**
     * Created on the first showSecretEnter call and reused after that.
     */
    var secretEnter: HideEntryView? = null
    var gridLayoutManager: GridLayoutManager? = null
    var currentTitle: String? = null
    var mediaList: ArrayList<MediaData>? = null
    var mediaAdapter: AppState? = null
    var sortDialog: FolderViewModel? = null
    var columnDialog: ColumnsDialog? = null
    var selectionHelper: SecretImporter? = null

    /**
     * Inflated with no parent and not attached, so the view is placed somewhere else.
     */
    override val binding: HomeToolbarBinding =
        DataBindingUtil.inflate(LayoutInflater.from(homeActivity), 2131558561, null, false)

    /**
     * Chooses which media group reloadMedia asks the view model to sort and show; it starts on
     * albums.
     */
    var displayType = MediaGroupType.ALBUMS
    var viewMode = SelectMode.NORMAL
    val pendingActions = ProgressDialogHelper()
    /**
     * Lazy holder for the view model; getViewModel reads its value, so the view model is first
     * created during init, when setupGrid runs.
     */
    val viewModelLazy = com.bumptech.glide.c_2.H(ActionInvoker(this, 0))
    /**
     * Passed to the GalleryNav holder in init.
     */
    val mediaChangeListener = LiveDataObserver(this, 0)
    val layoutHelper = MediaActions(homeActivity)
    /**
     * Declared nullable, but init assigns it with no condition; releaseLoader and reloadMedia
     * reset it.
     */
    val dataLoader: AdLoadController?
    val useTimes: Int
    val mediaGridAdapter: MediaAdapter
    val fastScrollListener: ViewModeListener

    /**
     * The property initializers above run first, so binding exists here; mediaGridAdapter must be
     * created before setupGrid and reloadMedia use it.
     */
    init {
        // Created first, but only added to the activity's pendingRequests at the end of init.
        val activityCallback = HomeActionHandler(this, 6)
        TabSwitcher(
            homeActivity,
            binding.viewPoint,
            binding.tvAlbums,
            binding.tvPhotos,
            binding.tvVideos,
            HomeActionHandler(this, 7),
        )
        dataLoader = AdLoadController(
            binding,
            HomeActionHandler(this, 8),
            HomeActionHandler(this, 9),
        )
        // The entry check below needs useTimes under 2, so only uses 0 and 1 qualify.
        useTimes = Prefs.get(0, "use_times") as Int
        val hideNormalEnter = Prefs.get(false, "is_hide_normal_enter") as Boolean
        val ivLock = binding.ivLock
        // When the normal entry is hidden, the lock icon is removed and the hidden entry is shown
        // instead, but only if no controller in this process has already shown it.
        if (hideNormalEnter) {
            ivLock.visibility = View.GONE
            Logger.logDebugLazy(ActionInvoker(this, 1))
            if (!secretEnterShown && useTimes < 2) {
                showSecretEnter()
            }
        }
        // Posted, so it runs later on the main thread rather than during init.
        binding.contentLayout.post(TaskRunnable(this, 1))
        // The same preference is read again and negated; topView takes it as whether to show the
        // normal entry.
        val showNormalEnter = !(Prefs.get(false, "is_hide_normal_enter") as Boolean)
        val topView = binding.topView
        topView.initialize(homeActivity, false, showNormalEnter, "Home")
        topView.binding.seventhItem.visibility = View.GONE
        val recyclerView = binding.recyclerView
        recyclerView.setEdgeEffectFactory(ListEdgeEffectFactory())
        val offset = com.bumptech.glide.c_2.y(homeActivity)
        val ivScrollTop = binding.ivScrollTop
        // Built only for its effect on the recycler view and button; the instance is not kept.
        ScrollTopHelper(offset, recyclerView, ivScrollTop)
        mediaGridAdapter = MediaAdapter(homeActivity)
        mediaGridAdapter.itemClickListener = ItemClickHandler(this, 0)
        mediaGridAdapter.itemLongClickListener = HomeActionHandler(this, 10)
        // The touch helper wraps the adapter and this controller; it is added to the recycler view
        // and kept as fastScrollListener.
        val listener = AdLauncher.newAdHelper(homeActivity, ViewModeCallback(mediaGridAdapter, this))
        recyclerView.addOnItemTouchListener(listener)
        fastScrollListener = listener
        mediaGridAdapter.selectionListener = HomeActionHandler(this, 0)
        recyclerView.adapter = mediaGridAdapter
        // setupGrid runs before reloadMedia so the adapter has its column count before it gets
        // data.
        setupGrid()
        reloadMedia()
        homeActivity.pendingRequests.add(activityCallback)
        GalleryNav.holder.f(mediaChangeListener)
        binding.refreshLayout.setOnRefreshListener(RefreshHandler(this, 1))
        B_2.K(ivScrollTop, 300L, HomeClickListener(this, 0))
        val headerView = binding.headerView
        headerView.setOnClickListener(HomeClickListener(this, 1))
        // Kind 0 matches HomeActionHandler, so the observer's casts succeed; with the activity as
        // owner, values arrive only while its lifecycle allows.
        getViewModel().mediaLiveData.observe(homeActivity, FunctionObserver(0, HomeActionHandler(this, 1)))
        B_2.K(ivLock, 100L, HomeClickListener(this, 2))
        B_2.K(binding.llSetting, 100L, HomeClickListener(this, 3))
        B_2.K(binding.llTake, 100L, HomeClickListener(this, 4))
        headerView.setOnLongClickListener(LongClickHandler(this))
        topView.setClickListener(HomeActionHandler(this, 2))
        HomeEvents.actionListener = HomeActionHandler(this, 3)
    }

    /**
     * Does nothing when dataLoader is null.
     */
    override fun releaseLoader() {
        dataLoader?.reset()
    }

    /**
     * Shows the banner when is_show_home_banner is on, or when is_show_home_banner_when_core is on
     * and convert3 is 1. For example, with the first flag off, the second on and convert3 at 2, no
     * banner is shown.
     */
    override fun loadBanner(visible: Boolean) {
        if (RemoteConfig.getInstance().getBoolean("is_show_home_banner") ||
            (RemoteConfig.getInstance().getBoolean("is_show_home_banner_when_core") &&
                    CommonUtils.getConvertRecord().convert3 == 1)
        ) {
            AdManager.showBanner(
                homeActivity,
                binding.container,
                AdRouter.adConfig.bannerAdUnitId,
                BannerListener(0)
            )
        }
    }

    /**
     * Unchecked cast of the lazy value, which throws if the holder yields some other type.
     */
    fun getViewModel(): MediaDataViewModel = viewModelLazy.value as MediaDataViewModel

    /**
     * Stops the refresh spinner, which ends a pull-to-refresh, then gives the adapter a new
     * ArrayList copy of the sorted list, so later changes to the view model's list do not reach
     * the adapter's list.
     */
    fun reloadMedia() {
        dataLoader?.reset()
        binding.refreshLayout.isRefreshing = false
        val time = System.currentTimeMillis()
        val mediaList = getViewModel().getSortedMediaList(displayType)
        Logger.logDebugLazy(
            MediaLoadAction(time, this, mediaList, 0)
        )
        mediaGridAdapter?.setDataList(ArrayList(mediaList))
    }

    /**
     * One column count goes to the adapter, the layout manager and the span lookup, so all three
     * agree; each call builds a new GridLayoutManager.
     */
    fun setupGrid() {
        val spanCount = getViewModel().columnMode.count
        mediaGridAdapter?.columns = spanCount

        gridLayoutManager = GridLayoutManager(homeActivity, spanCount).apply {
            spanSizeLookup = GridSpanLookup(this@HomeMediaController, spanCount, 0)
        }

        binding.recyclerView.layoutManager = gridLayoutManager
    }

    fun showSecretEnter() {
        // When logging is on, every registered logger gets the same fixed message at level 3.
        if (Logger.isLoggable()) {
            var message: String? = null
            for (logger in LoggerRegistry.loggers) {
                if (message == null) {
                    if (Logger.isLoggable()) {
                        message = "showHideSecretEnter: "
                    }
                }
                logger.log(3, message, null)
            }
        }
        if (secretEnter == null) {
            secretEnter = HideEntryView(homeActivity)
        }
        // Set before the view is added, so init will not call this again in this process.
        secretEnterShown = true
        val entry = secretEnter!!
        com.bumptech.glide.e_2.h0(entry.rootView as View)
        val group = (entry.activity as HomeActivity).findViewById<View>(android.R.id.content) as ViewGroup
        val priority = ViewPriority.HIGH
        val childCount = group.childCount
        // The entry view goes above every child whose priority level is at most 2000
        var insertIndex = 0
        // Only the number of low-level children counts, not their position. With children [HIGH,
        // low, low], insertIndex is 2 and the entry goes between the two low ones.
        for (index in 0 until childCount) {
            val tag = group.getChildAt(index).getTag(2131363334)
            if ((if (tag is ViewPriority) tag else ViewPriority.NONE).level <= 2000) {
                insertIndex++
            }
        }
        val rootView = entry.rootView as View
        com.bumptech.glide.e_2.h0(rootView)
        // Tagged HIGH, so later inserts that use the same counting see its level.
        rootView.setTag(2131363334, priority)
        Log.d("ViewUtil", "addView: childSize = $childCount curIndex = $insertIndex")
        group.addView(rootView, insertIndex)
        (entry.titleView as TextView).post(TaskRunnable(entry, 23))
    }

    companion object {
        /**
         * Shared by every controller in the process, so a recreated activity does not show the
         * entry again.
         */
        var secretEnterShown = false

        /** Returns the parent name shared by all items, or null when they differ. */
        fun commonParentName(folders: ArrayList<*>): String? {
            // An empty list gives null. A leading item with a null parent name is skipped, since
            // common is still null: [null, "A"] gives "A", while ["A", null] and ["A", "B"] give
            // null.
            var common: String? = null
            for (m in folders as ArrayList<MediaData>) {
                if (common == null) common = m.getParentName()
                else if (m.getParentName() != common) return null
            }
            return common
        }
    }

    /**
     * Both context and activity return homeActivity.
     */
    val context: android.app.Activity
        get() = homeActivity

    /** The photo page's bar, which holds the selection mode. */
    val selectMode: AdLoadController?
        get() = dataLoader

    override val activity: android.app.Activity
        get() = homeActivity
}
