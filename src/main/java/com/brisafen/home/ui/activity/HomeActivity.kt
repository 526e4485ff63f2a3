/*
 * Runs the home screen. It wires up gallery navigation, media-store observers, discount countdown
 * listeners, the billing observer, the consent flow and analytics, but only once storage access is
 * available. init inflates the layout and calls initialize. onStart and onResume call it again,
 * and the initialized flag makes its setup run at most once per instance, while onFinished undoes
 * the registrations. Files shared or opened from outside wait in the companion fields until
 * handlePendingData consumes them. onResume chooses between a rating prompt, a premium dialog and
 * a first-run theme dialog.
 */
package com.brisafen.home.ui.activity

import com.google.android.ump.ConsentRequestParameters
import app.folder.MediaActionHandler
import app.ads3.InterstitialAdManager
import analytics.AnalyticsHolder
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.billing.BillingManager as BillingHolder
import app.billing.BillingLifecycle
import app.collage.FunctionObserver
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.brinelin.image.ImageEditActivity
import com.google.android.gms.internal.play_billing.B_2
import com.google.android.gms.internal.play_billing.a0_2
import com.brisafen.common.BaseApplication
import com.brisafen.common.firebase.app.AppInfoDatabase
import com.brisafen.common.media.data.MediaData
import com.brisafen.home.R
import app.ads2.ConsentManager
import app.ads2.ConsentSubscribeAction
import app.ads2.ConsentCallbacks as ConsentUpdateListener
import coroutines.CoroutineLauncher
import databinding.ActivityHomeBinding
import dialog.ExitDialog
import dialog.PremiumDialog
import app.discount.DiscountCountdown
import app.discount.LimitTimeLogProvider as LogMessage
import app.layout.GalleryNav
import handlers.CountdownLogMessage
import app.activity.handlers.DiscountViewUpdater
import app.activity.handlers.HomeActivityAction
import app.activity.handlers.HomeActivityCallback
import app.activity.handlers.HomeClickListener
import handlers.HomeEventListener
import app.activity.handlers.HomeIdleHandler
import app.activity.handlers.MediaImportRunnable
import app.activity.handlers.PlayerCheckContinuation
import logging.LoggerRegistry
import logging.Logger
import app.rules.MediaCache
import app.home.nav.GalleryDataSource
import app.home.nav.HomeNavController
import observer.MediaContentObserver
import app.callbacks.EventDispatcher
import pages.EventLogMessage
import permission.PermissionRequester
import preload.PreloadHolder
import app.storage2.AppPrefs
import app.startup2.LazyProvider
import recommend.AppListenerAction as AdPresenter
import app.home2.ListUpdateTask
import app.home2.RecommendDownloader
import scope.ObserverAction
import app.gallery.scope.ThreadPool
import app.db.runner.ScoreMediaUtils
import app.media.helper.MediaHelper
import app.media.action.StorageChecker
import app.dialog.OptionDialog
import app.util2.MainThreadRunner
import events.EventLogger
import app.media.util.MediaUtils
import watch.HomeActivityWatcher
import java.util.Calendar

class HomeActivity : BaseActivity() {

    companion object {
        @JvmField
        var pendingOpenUri: Uri? = null

        @JvmField
        var pendingSharePaths: ArrayList<*>? = null

        @JvmField
        var isFirstResume: Boolean = true

        @JvmField
        val actionHandler = ObserverAction(12)

        /**
         * Gets the MIME type from the ContentResolver and maps it to an extension with
         * MimeTypeMap. If the type is known but has no mapping, it falls back to "mp4" for any
         * type containing "video" and "jpg" otherwise, so "video/x-custom" gives "mp4" while
         * "image/png" maps directly to "png". It returns null only when the resolver reports no
         * type at all.
         */
        @JvmStatic
        fun getFileExtension(context: Context, uri: Uri): String? {
            val contentResolver = context.getContentResolver()
            val type = contentResolver.getType(uri)
            var extensionFromMimeType = if (type == null) null else MimeTypeMap.getSingleton().getExtensionFromMimeType(type)

            if (extensionFromMimeType == null && type != null) {
                // The type is lowercased first, so the case-sensitive contains check below still
                // matches "Video/..." types.
                val lowercase = type.lowercase()

                if (lowercase.contains("video", false)) {
                    extensionFromMimeType = "mp4"
                } else {
                    extensionFromMimeType = "jpg"
                }
            }
            return extensionFromMimeType
        }
    }

    val permissionRequester = PermissionRequester(this, ObserverAction(14))

    lateinit var binding: ActivityHomeBinding
    @JvmField
    var pendingFlag: Boolean = false
    @JvmField
    var initialized: Boolean = false
    /**
     * Holds the last exit dialog so onBackPressed can dismiss it before building a new one, which
     * keeps two dialogs from stacking.
     */
    var exitDialog: ExitDialog? = null
    var homeController: HomeNavController? = null
    /**
     * Observed on the billing lifecycle from initialize and removed in onFinished.
     */
    val adPresenter = AdPresenter(4)
    /**
     * This listener and the next one are registered with DiscountCountdown in initialize and
     * unregistered in onFinished.
     */
    val limitCounterListener = HomeEventListener(this, 0)
    val triggerTimeListener = HomeEventListener(this, 1)

    override fun init(bundle: Bundle?) {
        super.init(bundle)
        // Published before any other setup, so code that reads BaseApplication.homeActivity sees
        // this instance; onFinished clears it only if it still points here.
        BaseApplication.homeActivity = this
        applySystemBarColors(
                B_2.r(R.attr.colorSurfaceContainerLow, this),
                B_2.r(R.attr.colorSurface, this)
        )
        // binding must exist before initialize runs, because initialize passes it to
        // HomeNavController and sets its button listeners.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        LoggerRegistry.main.debug(LogMessage(6))
        BaseApplication.holderB.register(FunctionObserver(2, actionHandler))
        initialize()
    }

    override fun onFinished() {
        super.onFinished()
        // Each observer is removed from the resolver and its MediaCache slot reset to null, so the
        // next initialize registers a fresh one rather than skipping the step.
        val imageObserver = MediaCache.imageFolderState
        if (imageObserver != null) {
            contentResolver?.unregisterContentObserver(imageObserver)
            MediaCache.imageFolderState = null
        }
        val videoObserver = MediaCache.videoFolderState
        if (videoObserver != null) {
            contentResolver?.unregisterContentObserver(videoObserver)
            MediaCache.videoFolderState = null
        }
        // The identity check keeps a newer HomeActivity that already replaced this reference from
        // being cleared.
        if (BaseApplication.homeActivity === this) {
            BaseApplication.homeActivity = null
        }
        BillingLifecycle.lifecycle.removeObserver(adPresenter)
        DiscountCountdown.triggerTimes.unregister(triggerTimeListener)
        DiscountCountdown.limitCounters.unregister(limitCounterListener)
        BaseApplication.holderB
                .unregister(FunctionObserver(2, actionHandler))
        // The pages only exist if initialize ran, which is why the controller is null-checked;
        // their listeners are detached here so they stop receiving updates.
        val controller = this.homeController
        if (controller != null) {
            val photoPage = controller.photoPage
            if (null != photoPage) {
                GalleryNav.holder
                        .g(photoPage.mediaChangeListener)
            }
            val videoPage = controller.recommendPage
            if (null != videoPage) {
                videoPage.binding.loadingView.clearAnimation()
                videoPage.activity.pendingRequests.remove(videoPage.activityCallback)
                RecommendDownloader
                        .executor
                        .unregister(videoPage.reloadListener)
            }
        }
    }

    /**
     * Shows the exit dialog in place of the default back behaviour, and logs "home_back_show" to
     * both the event logger and analytics.
     */
    public override fun onBackPressed() {
        exitDialog?.dismiss()
        EventLogger.logEvent("home_back_show", null, LoggerRegistry.main)
        val analytics = AnalyticsHolder.analytics
        if (analytics != null) {
            analytics.a.f(null, null, "home_back_show", false)
        }
        val title = getString(R.string.exit_title)
        val d_ = HomeActivityAction(this, 0)
        val dialog = ExitDialog(this, title, d_)
        exitDialog = dialog
        d_2.G(dialog)
    }

    /**
     * The Intent itself is not read here; pending data travels through the companion fields.
     * Before initialization, initialize calls handlePendingData itself later.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LoggerRegistry.main.debug { "HomeActivityTT:: onNewIntent: intent: $intent" }
        if (initialized) {
            handlePendingData()
        }
    }

    public override fun onResume() {
        super.onResume()
        // Captured before initialize so the scan below runs only in the resume where
        // initialization first succeeds, such as once storage access has just been granted. The
        // normal path already scanned in onStart.
        val initializedBefore = initialized
        initialize()
        if (!initializedBefore && initialized) {
            if (MediaCache.isCacheReady()) {
                LoggerRegistry.main.debug { "HomeActivityTT:: onStart: to refreshMediaData" }
                if (this.initialized) {
                    MediaCache.startScan()
                }
            } else {
                // When the cache is not ready, lastSyncTime is pushed 15000 ms ahead of now on the
                // elapsedRealtime clock.
                MediaCache.lastSyncTime = SystemClock.elapsedRealtime() + 15000L
            }
        }
        val controller = homeController
        if (controller != null) {
            val currentPage = controller.currentPage
            currentPage?.onVisibilityChanged(false)
        }

        LoggerRegistry.main.debug(LogMessage(5))

        // True when the rating prompt reports it was shown or the premium dialog was shown. A true
        // value suppresses the theme dialog further down.
        val isShowInterstitialAdd = run {
            if (isFirstResume) {
                val app = BaseApplication.instance
                val currentTimeMillis = System.currentTimeMillis()
                var parseLong: Long = 0
                try {
                    // record4 is parsed as epoch milliseconds. If it is missing or unparsable,
                    // parseLong stays 0, so dif becomes the days since the epoch and easily passes
                    // the 0.5 check.
                    val firebaseFetchedAt = AppInfoDatabase.appInfo
                    if (null != firebaseFetchedAt) {
                        val firebaseFetchedTime = firebaseFetchedAt.record4
                        if (null != firebaseFetchedTime) {
                            parseLong = java.lang.Long.parseLong(firebaseFetchedTime)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The float division gives days, so 18 hours ago is 64,800,000 / 86,400,000 =
                // 0.75, which passes, while 6 hours gives 0.25, which does not.
                val dif = (currentTimeMillis - parseLong) / 8.64E7f // 24 * 60 * 60 * 1000
                LoggerRegistry.main.debug { "getDayFromInstall: dif: $dif" }
                // Rating prompt only after half a day since install and once per cool-down period
                if (dif > 0.5f) {
                    val currentTimeMillis2 = System.currentTimeMillis()
                    // Defaults to 0 when no prompt has been recorded yet, so the first eligible
                    // resume always passes the cool-down.
                    val prefs = AppPrefs.getPref(0L, "home_resume_score_trigger_time") as Long

                    val timeSinceLastScore = currentTimeMillis2 - prefs
                    val remoteConfig = MediaUtils.adConfig
                    // The remote cool time is in seconds, so 86400 becomes 86,400,000 ms; a
                    // missing config gives 0, and any elapsed time then passes. No prompt is
                    // attempted while a purchase is in progress.
                    if (timeSinceLastScore > (remoteConfig?.getLong("score_home_cool_time") ?: 0L) * 1000L && !BillingLifecycle.isPurchasing) {
                        // The trigger time is stored before the prompt call, so the cool-down
                        // restarts even when checkAndShowScore returns false.
                        AppPrefs.putPref(System.currentTimeMillis(), "home_resume_score_trigger_time")
                        return@run ScoreMediaUtils.checkAndShowScore(this)
                    }
                }
            }

            LoggerRegistry.main.debug { "BillingTT:: checkInterstitialShow: isShowVipEnter: ${BillingLifecycle.isPremium()}" }
            LoggerRegistry.main.debug { "BillingTT:: checkInterstitialShow: is7DayFree: ${BillingLifecycle.is7DayFree}" }
            LoggerRegistry.main.debug(LazyProvider(29))
            LoggerRegistry.main.debug { "BillingTT:: checkInterstitialShow: getShowTimes: ${MediaHelper.getPremiumTipTimes()}" }
            LoggerRegistry.main.debug { "BillingTT:: checkInterstitialShow: getTodayIsShow: ${MediaHelper.getPremiumAutoTimes()}" }
            LoggerRegistry.main.debug { "BillingTT:: checkInterstitialShow: isAlreadyShow: ${PremiumDialog.isShowing}" }
            if (BillingLifecycle.isPremium()) {
                // Requires an interstitial closed less than 2000 ms ago, fewer than 6 tips in
                // total, fewer than 2 today, and no premium dialog already on screen.
                if (SystemClock.elapsedRealtime() - InterstitialAdManager.lastCloseTime < 2000L && MediaHelper.getPremiumTipTimes() < 6 && MediaHelper.getPremiumAutoTimes() < 2 && !PremiumDialog.isShowing) {
                    LoggerRegistry.main.debug { "BillingTT:: checkShowPremiumTipDialog: " }
                    val showTimes: Int = MediaHelper.getPremiumTipTimes() + 1
                    AppPrefs.putPref(showTimes, "premium_tip_times")
                    val todayIsShow: Int = MediaHelper.getPremiumAutoTimes() + 1
                    val calendar = Calendar.getInstance()
                    // Calendar field 2 is MONTH, which counts from zero, and field 5 is
                    // DAY_OF_MONTH, so 7 March writes "premium_auto_2_7". The key changes each
                    // day, which makes this a daily counter.
                    val month: Int = calendar.get(2)
                    val day: Int = calendar.get(5)
                    AppPrefs.putPref(todayIsShow, "premium_auto_${month}_$day")
                    // Set before the dialog is shown, so a second resume cannot stack another one.
                    PremiumDialog.isShowing = true
                    d_2.G(
                            PremiumDialog(this, "InterstitialAfter")
                    )

                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
        if (initialized) {
            // The theme dialog appears only on the first initialized resume, when nothing else was
            // shown and no theme was chosen yet. Its callback receives whether the picked mode
            // differs from the default.
            if (isFirstResume && !isShowInterstitialAdd && !MediaHelper.sharedFlagThree) {
                d_2.G(
                        OptionDialog(this) { mode -> HomeActivityCallback(this, 2).invoke(mode != MediaHelper.defaultThemeMode) }
                )
            }
            // Cleared only inside the initialized branch, so resumes before storage access keep
            // the first-resume behaviour available.
            isFirstResume = false
            if (!MediaHelper.sharedFlagThree) {
                MediaHelper.sharedFlagThree = true
                // Persisted with commit, which writes synchronously, so the choice is on disk
                // before the method returns.
                getSharedPreferences("base_sp", 0)
                        .edit()
                        .putBoolean("theme_first_choose", true)
                        .commit()
            }
        }
    }

    public override fun onStart() {
        super.onStart()
        LoggerRegistry.main.debug(LogMessage(4))
        // Setup may complete here if access was granted while the activity was stopped; the scan
        // below then needs initialized to be true.
        initialize()
        if (MediaCache.isCacheReady()) {
            LoggerRegistry.main.debug { "HomeActivityTT:: onStart: to refreshMediaData" }
            if (this.initialized) {
                MediaCache.startScan()
            }
        } else {
            MediaCache.lastSyncTime = SystemClock.elapsedRealtime() + 15000L
        }
        StorageChecker.checkStorageSpace(this, 200L)
    }

    public override fun onStop() {
        super.onStop()
        LoggerRegistry.main.debug { "HomeActivityTT:: onStop: " }
    }

    /**
     * Splits the remaining milliseconds into hours, minutes and seconds, so 3,725,000 ms becomes 1
     * h 2 min 5 s. Hours are not wrapped at 24. The views are updated through MainThreadRunner
     * because countdown listeners may call this from any thread.
     */
    fun refreshTimeDisplay() {
        val remainingTimeMillis = DiscountCountdown.remainingMillis
        val showRemainingTime = !DiscountCountdown.isPaused && DiscountCountdown.isActive
        val hours = remainingTimeMillis / 3_600_000L
        val minutes = (remainingTimeMillis % 3_600_000L) / 60000L
        val seconds = (remainingTimeMillis % 60000L) / 1000
        LoggerRegistry.main.debug(CountdownLogMessage(showRemainingTime, hours, minutes, seconds))
        MainThreadRunner.runOnMain { DiscountViewUpdater(this, showRemainingTime, hours, minutes, seconds).invoke() }
    }

    /**
     * Consumes whatever the companion fields hold and clears each one after dispatch, so repeated
     * calls from onNewIntent or initialize do not import or open the same item twice.
     */
    fun handlePendingData() {
        LoggerRegistry.main.debug { "HomeActivityTT:: dealReceiveData: " }
        val localeList = pendingSharePaths
        if (localeList != null) {
            LoggerRegistry.main.debug { "HomeActivityTT:: dealShareData: pathList.size: " + localeList.size }
            // The progress dialog is shown before the import is queued on MediaCache.executor.
            showProgressDialog(null, true)
            val threadPool = MediaCache.executor
            threadPool.execute(
                    MediaImportRunnable(
                            localeList,
                            this,
                            localeList,
                            0
                    )
            )
            pendingSharePaths = null
        }
        val openUri = pendingOpenUri
        if (openUri != null) {
            val mediaDataList = ArrayList<MediaData>()
            // The gallery opens only when this yields a MediaData; pendingOpenUri is cleared
            // either way, so a failed open is not retried.
            val mediaData = d_2.t(this, openUri)
            if (mediaData != null) {
                a0_2.s(null, "open_success")
                val analytics = AnalyticsHolder.analytics
                if (analytics != null) {
                    analytics.a.f(null, null, "open_success", false)
                }
                LoggerRegistry.main.debug { "HomeActivityTT:: dealOpenData: mediaData: $mediaData" }
                mediaDataList.add(mediaData)
            }
            if (!mediaDataList.isEmpty()) {
                GalleryNav.openGallery(this, GalleryDataSource(mediaDataList, 0, 1, null, 0))
            }
            pendingOpenUri = null
        }
    }

    /**
     * Does nothing until storage access is granted, and nothing after the first success. The flag
     * is set first, so any re-entry during setup returns at once.
     */
    fun initialize() {
        LoggerRegistry.main.debug(HomeActivityAction(this, 1))
        if (hasStorageAccess() && !initialized) {
            initialized = true
            val homeActivity = this
            val application = BaseApplication.instance
            application?.initSettings()
            homeController = HomeNavController(homeActivity, binding)
            refreshTimeDisplay()
            binding.leftButton.setOnClickListener(HomeClickListener(this, 0))
            binding.rightButton.setOnClickListener(HomeClickListener(this, 1))
            PreloadHolder.preloadE.load()
            PreloadHolder.preloadF.load()
            PreloadHolder.preloadG.load()
            PreloadHolder.preloadH.load()
            PreloadHolder.preloadI.load()
            DiscountCountdown.triggerTimes.register(triggerTimeListener)
            DiscountCountdown.limitCounters.register(limitCounterListener)
            val appContext: Context = getApplication()
            // The observers are stored in MediaCache and registered on the application context, so
            // a second HomeActivity finds them set and does not register duplicates. Each observer
            // watches both the internal and the external content URI.
            if (MediaCache.imageFolderState == null) {
                val imageObserver = MediaContentObserver(MediaUtils.getMainHandler(), EventDispatcher(8))
                MediaCache.imageFolderState = imageObserver
                appContext.contentResolver
                        ?.registerContentObserver(
                                MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                                true,
                                imageObserver
                        )
                appContext.contentResolver
                        ?.registerContentObserver(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                true,
                                imageObserver
                        )
            }
            if (MediaCache.videoFolderState == null) {
                val videoObserver = MediaContentObserver(MediaUtils.getMainHandler(), EventDispatcher(9))
                MediaCache.videoFolderState = videoObserver
                appContext.contentResolver
                        ?.registerContentObserver(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                true,
                                videoObserver
                        )
                appContext.contentResolver
                        ?.registerContentObserver(
                                MediaStore.Video.Media.INTERNAL_CONTENT_URI,
                                true,
                                videoObserver
                        )
            }
            // handlePendingData runs after the controller and observers exist, because opening the
            // gallery depends on that setup.
            ImageEditActivity.sharedData = HomeActivityCallback(homeActivity, 1)
            GalleryNav.holder.f(FunctionObserver(2, ObserverAction(13)))
            BillingHolder.logger = Logger(this)
            BillingLifecycle.lifecycle.observeForever(this.adPresenter)
            handlePendingData()
            val consentManager = ConsentManager.instance
            // Consent is read once here; the result both decides whether to queue the idle handler
            // and is passed to ListUpdateTask.
            val status = if (consentManager != null) consentManager.consentGiven else false
            if (status) {
                Looper.myQueue().addIdleHandler(HomeIdleHandler())
            }
            val activityWatcher = HomeActivityWatcher(3)
            val developerMode = ListUpdateTask(homeActivity, status, 7)
            LoggerRegistry.main.debug { "show: " }
            activityWatcher.activity = homeActivity
            activityWatcher.listener = developerMode
            // The watcher gets its activity and listener before it is asked to show anything, and
            // it is then registered for application-wide activity callbacks.
            activityWatcher.showInterstitialIfEligible()
            getApplication().registerActivityLifecycleCallbacks(
                    activityWatcher.lifecycleCallbacks
            )
            LoggerRegistry.main.debug { "subscribe: consentManager: " + ConsentManager.instance }
            val observedManager = ConsentManager.instance
            if (observedManager != null) {
                val onUpdated = ConsentSubscribeAction(activityWatcher, 0)
                val onFormAvailable = MediaActionHandler(4, this, activityWatcher)
                val onCompleted = ConsentSubscribeAction(activityWatcher, 1)
                LoggerRegistry.main.debug { "observe: onUpdated: $onUpdated" }
                // The callbacks are assigned before the branch below, so an update requested there
                // reports back to this watcher.
                observedManager.onUpdated = onUpdated
                observedManager.onFormAvailable = onFormAvailable
                observedManager.onCompleted = onCompleted
            }
            LoggerRegistry.main.debug(LazyProvider(activityWatcher))
            val currentManager = ConsentManager.instance
            // With consent given, the listener runs at once. If a consent form is ready, it is
            // shown. Otherwise a consent info update is requested, with the same manager wrapped
            // for both the success and the failure listener.
            if (currentManager != null && currentManager.consentGiven) {
                val action = activityWatcher.listener
                action?.invoke()
            } else if (currentManager != null && currentManager.isConsentReady) {
                ConsentManager.instance?.showConsentForm(this)
            } else {
                val updatingManager = ConsentManager.instance
                if (updatingManager != null) {
                    LoggerRegistry.main.debug { "requestUpdate: activity: $this" }
                    a0_2.s(null, "consent_info_request")
                    val analytics = AnalyticsHolder.analytics
                    if (analytics != null) {
                        analytics.a.f(null, null, "consent_info_request", false)
                    }
                    val parameters = (updatingManager.paramsBuilder.value).build()
                    updatingManager.consentInformation.requestConsentInfoUpdate(
                            this,
                            parameters,
                            ConsentUpdateListener(updatingManager),
                            ConsentUpdateListener(updatingManager)
                    )
                }
            }
            try {
                val pageName = BaseApplication.startRecordAct
                // A last recorded page containing "AdActivity" disables the score prompt with
                // "last_advert" and logs the advert event; any other value, including null, logs
                // the normal event. Throwables are caught so reporting cannot break setup.
                if (pageName != null && pageName.contains("AdActivity", false)) {
                    ScoreMediaUtils.disableScore("last_advert")
                    val bundle = c_2.d()
                    bundle.putString("type", pageName)
                    LoggerRegistry.main.debug(EventLogMessage(9, "report_last_page_advert3", bundle))
                    val analytics = AnalyticsHolder.analytics
                    if (analytics != null) {
                        analytics.a.f(bundle, null, "report_last_page_advert3", false)
                    }
                } else {
                    val bundle = c_2.d()
                    bundle.putString("type", pageName)
                    LoggerRegistry.main.debug(EventLogMessage(9, "report_last_page_normal3", bundle))
                    val analytics = AnalyticsHolder.analytics
                    if (analytics != null) {
                        analytics.a.f(bundle, null, "report_last_page_normal3", false)
                    }
                }
            } catch (throwable: Throwable) {
                d_2.n(throwable)
            }

            // The launch runs last, on the IO scope, after all the UI-thread setup above.
            CoroutineLauncher.launch(ThreadPool.ioScope, null, 0, PlayerCheckContinuation(2, null), 3)
        }
    }

    /**
     * The status bar counts as light whenever the theme is not dark.
     */
    fun isLightStatusBar(): Boolean = !isDarkTheme()

    /** Dark status bar icons on a light page, light icons on a dark one. */
    fun updateStatusBar(light: Boolean) {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
    }

    /** Listeners that get every result of the pages started through resultLauncher. */
    val lifecycleCallbacks = ArrayList<app.function.OneArgFunction>()

    /**
     * Registered as a property initializer, so registration happens at construction, before the
     * activity is started, as the Activity Result API requires. Every result is passed to all
     * listeners in lifecycleCallbacks in their list order.
     */
    val resultLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result ->
        lifecycleCallbacks.forEach { it.invoke(result) }
    }
}
