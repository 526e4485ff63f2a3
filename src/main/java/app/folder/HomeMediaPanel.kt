/*
 * Builds the home screen's folder list section: it inflates a search-list layout for the home
 * container, attaches a FolderAdapter to its RecyclerView and keeps the adapter's folders in step
 * with FolderListViewModel. refreshData copies either the full folder list or the search result
 * for the text in editView into the adapter, and runs once during setup. The text watcher, swipe
 * refresh, pending request and folderLiveData observer are all handed this panel.
 * setupLayoutManager runs before that first refresh so the grid column count comes from the view
 * model, and the banner is requested again whenever the section's visibility changes.
 */
package app.folder

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.home.ui.activity.HomeActivity
import app.util.view.RefreshHandler as RefreshAction
import app.ads2.AdManager
import app.ads2.AdRouter
import app.binding.HomeBindingBase
import app.binding.SearchListBinding
import app.callbacks.ActivityHost
import app.callbacks.GridSpanLookup
import app.callbacks.FunctionObserver as ObserverHolder
import app.connection.DeferredAction
import app.home.nav.BaseHomeSection
import immersion.WindowInsetsHelper2
import dialog.FolderViewModel
import dialog.ColumnsDialog
import app.ui.dialog.InputDialog
import app.task3.SpacingItemDecoration

class HomeMediaPanel(activity: HomeActivity, homeDataBinding: HomeBindingBase) : BaseHomeSection() {
    var morePopup: FolderMenuPopup? = null
    var inputDialog: InputDialog? = null
    var filterHandler: ColumnsDialog? = null
    var sortPresenter: FolderViewModel? = null
    var keyword: String? = null
    val activity: HomeActivity = activity
    /**
     * Inflated against flContainer for its layout params but not attached to it.
     */
    val view: View = LayoutInflater.from(activity).inflate(2131558562, homeDataBinding.flContainer, false)
    /**
     * Null when the view has no binding; every later use is null-safe, so a null binding leaves
     * the section unwired.
     */
    val binding: SearchListBinding? = DataBindingUtil.bind<SearchListBinding>(view)
    /**
     * The view model is created on first access; getViewModel casts whatever the lazy yields to
     * FolderListViewModel.
     */
    val viewModelLazy = lazy(DeferredAction(this, 3))
    val adapter: FolderAdapter

    init {
        binding?.coordinatorRoot?.let {
            // Pads the coordinator root by the status bar height.
            WindowInsetsHelper2.applyTopInset(activity, WindowInsetsHelper2.getStatusBarHeight(activity), arrayOf<View>(it))
        }
        adapter = FolderAdapter(activity, FolderActionHandler(this, 1))
        binding?.editView?.addTextChangedListener(SearchWatcher(this, 0))
        binding?.iconC?.let {
            B_2.K(it, 100L, FolderClickListener(this, 1))
        }
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.addItemDecoration(SpacingItemDecoration(activity.resources.getDimension(2131167214).toInt(), 0))
        // The layout manager is set before refreshData fills the adapter.
        setupLayoutManager()
        refreshData()
        activity.pendingRequests.add(FolderActionHandler(this, 2))
        binding?.refreshLayout?.setOnRefreshListener(RefreshAction(this, 3))
        binding?.viewCover?.setOnClickListener(FolderClickListener(this, 0))
        binding?.iconA?.let {
            B_2.K(it, 100L, FolderClickListener(this, 0))
        }
        // Observed with the activity as lifecycle owner, so updates stop once the activity is
        // destroyed.
        getViewModel().folderLiveData.observe(activity, ObserverHolder(1, FolderActionHandler(this, 3)))
    }

    /**
     * Runs for both true and false; the flag is ignored and the banner is requested whenever a
     * banner row has been created.
     */
    override fun onVisibilityChanged(z: Boolean) {
        adapter.adHolder?.let { holder ->
            AdManager.showBanner(holder.adapter.activity, holder.adContainer, AdRouter.adConfig.bannerAdUnitId, ActivityHost(5))
        }
    }

    /**
     * Renamed on the JVM so this property's getter does not clash with getViewModel().
     */
    @get:JvmName("viewModelValue")
    val viewModel: FolderListViewModel
        get() = getViewModel()

    fun getViewModel(): FolderListViewModel {
        return viewModelLazy.value as FolderListViewModel
    }

    fun refreshData() {
        val binding = this.binding
        // Any swipe-refresh spinner is stopped first.
        binding?.refreshLayout?.isRefreshing = false
        val folders = getViewModel().allFolderList
        val list = if (folders != null) ArrayList(folders) else ArrayList()
        val query = binding?.editView?.text?.toString()
        // A non-empty query uses searchFolders; if it returns null the adapter keeps its previous
        // list but is still notified.
        if (query != null && query.length > 0) {
            val filteredFolders = getViewModel().searchFolders(query)
            if (filteredFolders != null) {
                adapter.folders = ArrayList(filteredFolders.filterNotNull())
            }
            adapter.notifyDataSetChanged()
        } else {
            // Null entries are dropped; e.g. [A, null, B] gives folders [A, B] and an item count
            // of 4.
            adapter.folders = ArrayList(list.filterNotNull())
            adapter.notifyDataSetChanged()
        }
    }

    fun setupLayoutManager() {
        // The column count comes from the view model and is also passed to GridSpanLookup.
        val columns = getViewModel().columnCount.count
        val gridLayoutManager = GridLayoutManager(activity, columns)
        gridLayoutManager.spanSizeLookup = GridSpanLookup(this, columns, 1)
        binding?.recyclerView?.layoutManager = gridLayoutManager
    }
}
