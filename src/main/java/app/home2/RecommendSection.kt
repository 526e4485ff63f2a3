/*
 * Drives the recommend tab of HomeActivity: it inflates a two-column staggered grid, wires the
 * refresh, reload, clear and search controls, and shows results for one keyword at a time. Results
 * live in RecommendBean objects cached per keyword in the companion searchCache, which all
 * instances share. search() marks a bean as loading and hands it to a RecommendLoader together
 * with resultListener. It uses a cached CSRF token when one exists; otherwise it passes a search
 * URL while a hidden WebView fetches a token. refreshState() turns the current bean's loading and
 * list state into the loading, refreshing, empty and spacer views, and runs after each change.
 */
package app.home2

import analytics.AnalyticsHolder
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.CookieManager
import android.webkit.WebView
import app.ads2.AdRouter
import app.ads2.AdsInitializerHolder
import app.binding.HomeBindingBase
import app.binding.HomeLayoutRecommendBinding
import app.dispatch.ProLifecycleObserver
import app.dispatch.TaskDispatcher
import app.function.OneArgFunction
import app.gallery.adapter.SpacerAdapter
import app.home.nav.BaseHomeSection
import app.home.nav.UiEventHandler
import app.media.helper.MediaHelper
import app.media.util.MediaUtils
import app.recommend.RecommendBean
import app.recommend2.CsrfTokenFetcher
import app.recommend2.LoggingChromeClient
import app.recommend2.PinRecommendLoader
import app.recommend2.RecommendLoader
import app.recommend2.RecommendParser
import app.recommend2.RecommendWebViewClient
import app.ui.holder.SearchResultAdapter
import app.util.view.RefreshHandler
import app.billing.BillingLifecycle
import com.bumptech.glide.c_2
import com.google.android.gms.internal.play_billing.B_2
import com.google.android.gms.internal.play_billing.a0_2
import com.brisafen.common.view.CustomStaggeredGridLayoutManager
import com.brisafen.home.ui.activity.HomeActivity
import com.brisafen.home.ui.recommend.search.RecommendSearchActivity
import java.net.URLEncoder
import logging.LoggerRegistry
import search.recommend.SearchTextItem
import events.EventLogger

class RecommendSection(
    val activity: HomeActivity,
    homeDataBinding: HomeBindingBase
) : BaseHomeSection() {
    val binding: HomeLayoutRecommendBinding
    val handler: Handler
    val loadingAnimation: Animation
    val resultAdapter: SearchResultAdapter
    val layoutManager: CustomStaggeredGridLayoutManager
    val resultListener: HomeClickHandler
    /**
     * Both loaders are read through value and cast, to SpacerAdapter in refreshState and to
     * CsrfTokenFetcher in search.
     */
    val searchLoader = c_2.H(HomeProvider(this, 1))
    val webSearchLoader = c_2.H(HomeProvider(this, 2))
    /**
     * This is the keyword whose bean is shown; while it is null, refreshState does nothing.
     */
    var currentKeyword: String? = null
    val reloadListener: TaskDispatcher
    val activityCallback: HomeEventHandler
    val initialized: Int


    companion object {
        /**
         * The map is keyed by keyword and held on the companion, so beans outlive a single section
         * and are shared by all instances.
         */
        @JvmField
        val searchCache = HashMap<String, RecommendBean>()
    }

    init {
        this.binding = androidx.databinding.DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            com.brisafen.home.R.layout.home_layout_recommend,
            homeDataBinding.container,
            false
        )
        this.handler = Handler(Looper.getMainLooper())
        val resources = activity.resources

        // The dimension is truncated to Int and given to the adapter, separately from the layout
        // manager's span count of 2 set below.
        val spanCount = (resources.getDimension(2131167414)).toInt()
        this.resultAdapter = SearchResultAdapter(
            activity,
            spanCount,
            HomeClickHandler(this, 0),
            HomeEventHandler(this, 1),
            HomeEventHandler(this, 2),
            HomeEventHandler(this, 3)
        )
        this.resultListener =
            HomeClickHandler(this, 1)
        this.reloadListener = TaskDispatcher(this, 4)
        this.activityCallback = HomeEventHandler(this, 4)
        this.loadingAnimation = AnimationUtils.loadAnimation(
            activity,
            2130772028
        )
        val recyclerView = binding.recyclerView
        recyclerView.setAdapter(resultAdapter)
        val layoutManager = CustomStaggeredGridLayoutManager().apply {
            val newSpanCount = 2
            // The span count is written only when it differs from 2.
            if (newSpanCount != this.spanCount) {
                this.spanCount = newSpanCount
            }
        }
        this.layoutManager = layoutManager
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.onDetachListener = OneArgFunction(UiEventHandler(this.layoutManager, 1))
        MediaUtils.applyStatusBarPadding(
            binding.rootLayout,
            activity
        )

        activity.lifecycleCallbacks.add(activityCallback)
        BillingLifecycle.purchaseState
            .observe(activity, ProLifecycleObserver(3, HomeEventHandler(this, 0)))
        RecommendDownloader.executor.w(reloadListener)
        recyclerView.addOnScrollListener(
            HomeScrollListener(this, 0)
        )

        this.binding.refreshLayout.setOnRefreshListener(
            RefreshHandler(this, 6)
        )

        // The four controls (reload, clear, search text and search icon) go through B_2.K with
        // 100L, each with its own SectionClickAction index from 0 to 3.
        B_2.K(this.binding.tvReload, 100L, SectionClickAction(this, 0))

        B_2.K(this.binding.ivClear, 100L, SectionClickAction(this, 1))

        B_2.K(this.binding.tvSearch, 100L, SectionClickAction(this, 2))

        B_2.K(this.binding.ivSearch, 100L, SectionClickAction(this, 3))
        // The interstitial unit is requested at construction; EventObserver's mode 2 later passes
        // the same AdRouter.adConfig.interstitialAdUnitId to showInterstitial.
        val placementId = AdRouter.adConfig.interstitialAdUnitId
        AdsInitializerHolder.loadAd(placementId)
        initialized = 1
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        // The show event fires only when the section becomes visible, but the keyword restore
        // below runs on every change, including hiding.
        if (isVisible) {
            EventLogger.logEvent("recommend_show", null, LoggerRegistry.logDispatcher)
            val fa1 = AnalyticsHolder.analytics
            fa1?.logEvent("recommend_show", null)
        }
        val currentKeyword = currentKeyword
        // The restore runs only when there is no keyword or its bean is missing from the cache;
        // otherwise the current results stay.
        if (currentKeyword == null || searchCache[currentKeyword] == null) {
            val historyItems = AnalyticsHolder.getSearchHistory(activity)
            val lastSearchTitle = historyItems.getOrNull(0) as SearchTextItem?
            val targetKeyword = lastSearchTitle?.title ?: activity.getString(2131952303)
            val cachedBean = searchCache[targetKeyword]
            // A cached bean is shown from memory without a new request; otherwise
            // search(targetKeyword, false) starts one.
            if (cachedBean != null) {
                this.currentKeyword = targetKeyword
                val itemList = cachedBean.itemList
                resultAdapter.submitList(itemList)
                refreshState()
                binding.tvSearch.setText(this.currentKeyword)
            } else {
                search(targetKeyword, false)
            }
        }
        refreshState()
    }

    fun openSearch(search: String) {
        EventLogger.logEvent("recommend_search_click", null, LoggerRegistry.logDispatcher)
        val fa = AnalyticsHolder.analytics
        fa?.logEvent("recommend_search_click", null)
        val activity = activity
        val resultLauncher = activity.resultLauncher
        val intent = Intent(activity, RecommendSearchActivity::class.java)

        // An empty string adds no search_key extra, so the search screen opens without a prefilled
        // query.
        if (search.isNotEmpty()) {
            intent.putExtra("search_key", search)
        }

        resultLauncher.launch(intent)
        activity.overridePendingTransition(0, 0)
    }

    fun search(search: String, forced: Boolean) {
        val logDispatcher = LoggerRegistry.logDispatcher
        logDispatcher.logDebugLazy(SearchLogMessage(0, search, forced))

        currentKeyword = search
        var result = searchCache[search]
        val binding = binding
        // When forced, or for a keyword never searched, a fresh RecommendBean replaces the cache
        // entry and hasTouched is reset. Otherwise the existing bean and its items are reused
        // while the search reloads.
        if (forced || result == null) {
            binding.recyclerView.hasTouched = false
            val newResult = RecommendBean(search)
            searchCache[search] = newResult
            result = newResult
        }

        val bean = result as RecommendBean
        // loading is set before any request, so the refreshState call at the end already shows a
        // loading state.
        bean.loading = true

        val loader = webSearchLoader.value as CsrfTokenFetcher
        // The token is refreshed before it is read; a non-null token sends the request straight to
        // PinRecommendLoader's executor.
        loader.refreshCsrfToken(false)
        val token = loader.csrfToken
        val listener = resultListener

        if (token != null) {
            PinRecommendLoader.executor.execute(
                RecommendLoader(
                    bean,
                    token,
                    listener
                )
            )
        } else {
            val innerLoader = webSearchLoader.value as CsrfTokenFetcher

            // Hidden web view that loads the search page
            if (innerLoader.webView == null) {
                // The WebView is created once per fetcher and kept in a 100 by 100 slot inside
                // flHide, so later calls reuse it.
                val webView = WebView(innerLoader.context)
                innerLoader.webView = webView

                val params = ViewGroup.LayoutParams(100, 100)
                innerLoader.flHide.addView(webView, params)

                val settings = webView.getSettings()
                settings.setAllowFileAccessFromFileURLs(false)
                settings.setAllowFileAccess(false)
                settings.setAllowContentAccess(true)
                settings.setAllowUniversalAccessFromFileURLs(false)
                settings.setJavaScriptEnabled(true)
                settings.setMediaPlaybackRequiresUserGesture(true)
                settings.setUseWideViewPort(false)
                settings.setUserAgentString(
                    "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"
                )
                settings.setJavaScriptCanOpenWindowsAutomatically(true)
                settings.setSupportMultipleWindows(true)
                webView.getSettings().setMixedContentMode(0)

                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptThirdPartyCookies(webView, false)

                webView.setWebViewClient(
                    RecommendWebViewClient(innerLoader)
                )

                webView.setWebChromeClient(LoggingChromeClient(0))
            }

            // tokenPending blocks another page load; it is set here and not cleared in this
            // method, so a second tokenless search does not load the page again while it stays
            // true.
            if (!innerLoader.tokenPending) {
                a0_2.s(null, "recommend_ctrf_start")
                val fa = AnalyticsHolder.analytics
                fa?.logEvent("recommend_ctrf_start", null)

                innerLoader.tokenPending = true
                val domain = MediaHelper.buildAppDomain()
                // URLEncoder with UTF-8 turns spaces into plus signs, so red cat becomes
                // q=red+cat.
                val encodedUrl = URLEncoder.encode(search, "UTF-8")
                val fullUrl = "https://$domain/search/pins/?q=$encodedUrl"
                val webView = innerLoader.webView
                webView?.loadUrl(fullUrl)
            }

            // A RecommendLoader built from the URL for bean.search is queued on RecommendParser's
            // executor whatever the token fetch is doing, so a tokenless search still requests
            // results.
            val domain = MediaHelper.buildAppDomain()
            val encodedSearch = URLEncoder.encode(bean.search, "UTF-8")
            val fullUrl = "https://$domain/search/pins/?q=$encodedSearch"

            RecommendParser.executor.execute(
                RecommendLoader(
                    fullUrl,
                    bean,
                    listener
                )
            )
        }
        refreshState()

        binding.tvSearch.setText(currentKeyword)
    }

    fun refreshState() {
        val currentKeyword = currentKeyword
        if (currentKeyword != null) {
            val result = searchCache[currentKeyword]
            if (result != null) {
                val itemList = result.itemList
                // A null list counts as empty.
                val empty = itemList == null || itemList.isEmpty()
                val loading = result.loading
                // Worked cases: empty and loading with an empty adapter shows only the full
                // loader; empty and loading while the adapter still holds items shows only the
                // refresh spinner; items present and loading shows the spinner and the spacer;
                // empty and idle shows the empty view; items present and idle shows none of these.
                val showRefreshingBg = !empty && loading
                val showEmpty = empty && !loading
                // Full-screen loader only while nothing is listed yet
                val showFullLoading = loading && resultAdapter.itemCount == 0
                val refreshing = loading && !showFullLoading

                val binding = binding
                val headerLayout = binding.rlError
                // Visibility 0 is VISIBLE and 8 is GONE.
                headerLayout.setVisibility(if (showFullLoading) 0 else 8)

                val actionIcon = binding.loadingView
                if (showFullLoading) {
                    // The animation starts only when none is attached, so repeated calls do not
                    // restart it.
                    if (actionIcon.getAnimation() == null) {
                        actionIcon.startAnimation(loadingAnimation)
                    }
                } else {
                    actionIcon.clearAnimation()
                }

                val refreshLayout = binding.refreshLayout
                refreshLayout.setRefreshing(refreshing)

                val listContainer = binding.llEmpty
                listContainer.setVisibility(if (showEmpty) 0 else 8)

                val boundView = searchLoader.value as SpacerAdapter
                // The flag is stored on the adapter even when boundView is null, in which case
                // only the flag changes.
                boundView.visible = showRefreshingBg
                val view = boundView.boundView
                view?.setVisibility(if (showRefreshingBg) 0 else 8)
            }
        }
    }
}
