/*
 * Sets up the whole app once per launch, in the main process only. onCreate restores preferences
 * and folder paths, then wires analytics, remote config, billing, ads, usage counters, theme and
 * offline trackers, mostly through shared singletons. initSettings and initFolderData hold back
 * storage and media setup until storage permission is granted. They are retried whenever the
 * app-state monitor fires its first callback. The companion object holds process-wide state that
 * other code reads through BaseApplication.
 */
package com.brisafen.common

import ads.AdLoader
import app.ads2.ConsentManager
import app.ads2.MobileAdsInitAction
import app.media.util.MediaUtils
import ads.AdUnits
import ads.GalleryAdUnits

import analytics.AnalyticsHolder as Analytics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import androidx.lifecycle.C_2
import androidx.lifecycle.LifecycleObserver

import app.billing.BillingManager
import app.home2.EventObserver
import app.billing.BillingLifecycle as VipState

import callback.AppBillingCallback

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.k_2
import com.google.android.gms.internal.ads.kc
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.brisafen.common.firebase.app.AppInfo
import com.brisafen.common.firebase.app.AppInfoDatabase
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.database.FolderDatabase
import com.brisafen.home.ui.activity.HomeActivity

import config.RemoteConfigHelper

import app.database.DiscountConfig

import files.FileUtils

import app.media2.FolderType

import frame.activity.PermissionActivity

import java.io.File
import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import logging.LoggerRegistry as LogUtils

import media.MediaConfig
import media.MediaDataManager

import monitor.AppStateMonitor

import offline.OfflineData
import offline.OfflineManager
import offline.OfflineRecord
import offline.tracker.OfflineTracker

import org.json.JSONObject

import app.storage2.AppPrefs

import price.PriceConfig

import theme.ThemeHelper

import tracker.ActivityTracker

import trigger.TriggerManager

import usage.UsageRecord

open class BaseApplication : Application(), LifecycleObserver {

    companion object {
        /**
         * Set in onCreate before the process check, so it is non-null in every process once the
         * Application is created.
         */
        var instance: BaseApplication? = null
            private set

        var homeActivity: HomeActivity? = null

        /**
         * 应用启动时的 elapsedRealtime
         */
        @JvmField
        var startElapsedTime = 0L

        var defaultText = ""

        /**
         * Read in onCreate as the name of the preferences file, and compared with "album" and
         * "gallery". It must be set before onCreate runs to take effect.
         */
        var appMode = "album"

        var startRecordAct: String? = null

        /**读取数据库出错的标记*/
        @JvmField
        val loadErrorFlag = C_2<Boolean>()

        /**
         * Created on first access and bound to the main looper, so posted work runs on the UI
         * thread whatever thread posts it.
         */
        val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

        @JvmField
        val holderA = DiscountConfig(16)

        @JvmField
        val holderB = DiscountConfig(16)

        @JvmField
        val holderC = DiscountConfig(16)

        @JvmField
        val holderD = DiscountConfig(16)

        var lastRecordTime = -1L

        /**
         * The SupervisorJob keeps one failing child coroutine from cancelling the others or the
         * scope. Work launched here runs on the main thread unless it switches dispatcher.
         */
        val appScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
    }

    /**
     * Becomes true only after the permission check passes, so calls made before permission is
     * granted leave it false and can be retried.
     */
    var initialized = false
    fun initSettings() {
        if (initialized) {
            return
        }
        // Without storage permission this returns early and leaves all media settings unset until
        // a later call.
        if (!MediaUtils.hasStoragePermission(this)) {
            return
        }
        initialized = true
        val sharePath = filesDir.absolutePath + File.separator + "Share"
        MediaConfig.sharePath = sharePath
        if (sharePath.isNotEmpty()) {
            val shareDir = File(sharePath)
            if (!shareDir.exists()) {
                shareDir.mkdirs()
            }
        }
        // Stored values fall back to rule type 3, direction -1 and auto-play off when no
        // preference exists yet.
        MediaConfig.ruleType = AppPrefs.get(3, "rule_type_tag") as Int?
        MediaConfig.ruleDirect = AppPrefs.get(-1, "rule_direct_tag") as Int?
        MediaConfig.autoPlayVideo = AppPrefs.get(false, "auto_play_video_tag") as Boolean?
        initFolderData()
    }

    /**
     * Runs at most once per process, because MediaDataManager.app is set before any loading and
     * checked on entry. It rebuilds the folder map from the database and then starts one
     * background media scan.
     */
    open fun initFolderData() {
        if (MediaDataManager.app != null) {
            return
        }
        if (!MediaUtils.hasStoragePermission(this)) {
            return
        }
        MediaDataManager.app = this
        LogUtils.d { "MediaDataManagerTT:: init: " }
        // A null result from the DAO becomes an empty list, so a fresh install still reaches the
        // ".All" creation below.
        val result: MutableList<FolderData> =
            (FolderDatabase.getInstance(this).folderDao().getAll() as List<FolderData>?)?.toMutableList() ?: ArrayList()
        // The folder type is not taken from the database; it is derived from the id on every
        // start. "Share" and ".All" are special, and every other id is a normal folder.
        result.forEach { data ->
            val type = when (data.folderId) {
                "Share" -> FolderType.SHARE
                ".All" -> FolderType.ALL
                else -> FolderType.NORMAL
            }
            data.folderType = type
        }
        // This guarantees that an ".All" folder always exists. When it is missing, it is written
        // to the database once and added to the in-memory list.
        if (result.find { it.isAllFolder } == null) {
            val folderType = FolderType.ALL
            val allFolderData = FolderData(".All", null, isCreateByOwner = true)
            allFolderData.folderType = folderType
            FolderDatabase.getInstance(this).folderDao().insert(allFolderData)
            result.add(allFolderData)
        }
        // The map is cleared first, so it holds exactly the loaded folders. If two rows share an
        // id, the later row replaces the earlier one.
        MediaDataManager.folderMap.clear()
        result.forEach {
            MediaDataManager.folderMap[it.folderId] = it
        }
        if (MediaUtils.hasStoragePermission(this) && !MediaDataManager.isLoading) {
            // The flag is set before the task is queued, so a second caller sees it and queues no
            // further load.
            MediaDataManager.isLoading = true
            MediaDataManager.executor.execute { MediaDataManager.loadAllMedia(this) }
        }
    }


    override fun onCreate() {
        super.onCreate()
        instance = this
        startElapsedTime = SystemClock.elapsedRealtime()
        // A null process name counts as a non-main process, so every step below is skipped there,
        // not only in real secondary processes.
        val mainProcess = packageName == resolveProcessName()
        if (!mainProcess) {
            return
        }
        k_2.F(this)
        AppPrefs.prefs = getSharedPreferences(appMode, Context.MODE_PRIVATE)
        val sp = AppPrefs.prefs
        /**迁移数据*/
        if (sp != null && !sp.contains("first_use_tag")) {
            try {
                val oldSp: SharedPreferences =
                    getSharedPreferences(applicationInfo.loadLabel(packageManager).toString() + "_preference", Context.MODE_PRIVATE)
                val all = oldSp.all
                for ((key, value) in all) {
                    if (value != null) {
                        AppPrefs.putPref(value, key)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        AppPrefs.appDir = filesDir.absolutePath
        AppPrefs.cacheDir = AppPrefs.appDir + File.separator + "Cache"
        AppPrefs.filePath = AppPrefs.appDir + File.separator + "File"
        AppPrefs.crashPath = AppPrefs.appDir + File.separator + "Crash"
        AppPrefs.downloadPath = AppPrefs.appDir + File.separator + "Download"
        AppPrefs.contentPath = AppPrefs.appDir + File.separator + "Content"
        AppPrefs.tempPath = AppPrefs.appDir + File.separator + "Temp"
        // Each directory path is derived from filesDir and created before the cache clean-up is
        // queued. Clearing runs on a background executor, off the main thread.
        FileUtils.createDir(AppPrefs.appDir)
        FileUtils.createDir(AppPrefs.cacheDir)
        FileUtils.createDir(AppPrefs.filePath)
        FileUtils.createDir(AppPrefs.crashPath)
        FileUtils.createDir(AppPrefs.downloadPath)
        FileUtils.createDir(AppPrefs.contentPath)
        FileUtils.createDir(AppPrefs.tempPath)
        AppPrefs.executor.execute {
            FileUtils.clearCache(this)
        }
        startRecordAct = AppPrefs.get("", "start_record_act") as String?

        registerActivityLifecycleCallbacks(ActivityTracker)
        Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        RemoteConfigHelper.remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
        RemoteConfigHelper.remoteConfig?.setConfigSettingsAsync(configSettings)
        /**默认值来自 xml 资源*/
        RemoteConfigHelper.remoteConfig?.setDefaultsAsync(2132148230)
        // On a device fetchAndActivate is asynchronous, so remote values read later in onCreate come
        // from the last activated fetch or the defaults; the stand-in's fetch completes at once, so
        // here they come from this fetch. The 3600 s setting limits fetches to one per hour.
        val fetchTask = RemoteConfigHelper.remoteConfig?.fetchAndActivate()
        fetchTask?.addOnCompleteListener {
            RemoteConfigHelper.onFetchComplete(this)
        }
        fetchTask?.addOnFailureListener {
            it.printStackTrace()
        }

        // The local rate is read right after the fetch is started, so it reflects whatever remote
        // config is active at that moment.
        PriceConfig.localRate = RemoteConfigHelper.getLocalRate(this).toFloat()
        FirebaseRemoteConfig.getInstance().getDouble("exchange_rate_rmb")
        val vipEnterOpen = FirebaseRemoteConfig.getInstance().getBoolean("is_vip_enter_open")
        LogUtils.d { "BillingTT:: init: " }
        VipState.isMonthVip = AppPrefs.get(false, "is_month_vip") as Boolean?
        VipState.isYearVip = AppPrefs.get(false, "is_year_vip") as Boolean?
        VipState.isOnetimeVip = AppPrefs.get(false, "is_onetime_vip") as Boolean?
        VipState.isOnetimeOffVip = AppPrefs.get(false, "is_onetime_off_vip") as Boolean?
        VipState.isSevenDayFree = AppPrefs.get(false, "is_7_day_free") as Boolean?
        VipState.isVipEnterOpen = vipEnterOpen
        // refresh is called after all VIP flags are loaded. It is called again once isAlbumApp is
        // set, so derived VIP state sees the album flag too.
        VipState.refresh()
        val billingClient = BillingClient.newBuilder(this)
            .setListener(BillingManager.purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        // The client is stored and its observers are attached before startConnection, so results
        // from this connection reach them.
        BillingManager.billingClient = billingClient
        // Each product load that succeeds may start the limited-time offer.
        BillingManager.purchaseState.addListener(EventObserver(this))
        billingClient.startConnection(BillingManager.connectionListener)
        if (appMode == "album") {
            VipState.isAlbumApp = true
            VipState.refresh()
        }

        /**按自然日记录首次使用和使用天数*/
        val firstDayRecord = AppPrefs.get(-1L, "first_day_record") as Long
        // Clearing hour, minute, second and millisecond gives local midnight. Every launch on the
        // same calendar day therefore yields the same "today" value.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val today = calendar.timeInMillis
        if (firstDayRecord == -1L) {
            UsageRecord.isFirstDay = true
            AppPrefs.putPref(today, "first_day_record")
        }
        val lastDayRecord = AppPrefs.get(-1L, "last_day_record") as Long
        val dayCount = AppPrefs.get(0, "limit_day_record") as Int
        // The day count grows once per new calendar day. For example, three launches on one day
        // after a count of 4 store 5 once, and the next day's first launch stores 6.
        if (lastDayRecord != today) {
            AppPrefs.putPref(today, "last_day_record")
            AppPrefs.putPref(dayCount + 1, "limit_day_record")
        }

        BillingManager.purchaseDispatcher.addCallback(AppBillingCallback(this))
        // The observer is never removed, so the ad loader follows VIP changes for the life of the
        // process. The call inside runCatching below also sets the initial value right away.
        VipState.vipLiveData.observeForever {
            AdLoader.setVip(VipState.isVip)
        }
        if (ConsentManager.instance == null) {
            ConsentManager.instance = ConsentManager(this)
        }
        if (appMode == "gallery") {
            // The provider must be switched before the preload calls, which read AdUnits.provider.
            AdUnits.provider = GalleryAdUnits()
        }
        // Any exception from ad setup or preloading is swallowed, so a failure there does not stop
        // the rest of onCreate.
        runCatching {
            AdLoader.setVip(VipState.isVip)
            @Suppress("UNCHECKED_CAST")
            CoroutineScope(Dispatchers.IO).launch(block = MobileAdsInitAction(this@BaseApplication, null) as suspend CoroutineScope.() -> Unit)
            AdLoader.preload(AdUnits.provider.interstitialUnits())
            AdLoader.preload(AdUnits.provider.nativeUnits())
        }
        /**
         * 访问次数的基本信息表
         */
        run {
            val accessStatDao = AppInfoDatabase.getInstance(this).getAccessStatDao()
            val storedInfo: AppInfo? = accessStatDao.getAccessStat()?.getOrNull(0)
            val appInfo: AppInfo = storedInfo ?: AppInfo(
                id = "app_info",
                versionCode = Analytics.osVersion,
                record4 = System.currentTimeMillis().toString(),
            )
            // A stored record with an empty record4 is backdated by 86,400,000 ms, one day. A new
            // record instead takes the current time.
            if (storedInfo != null && appInfo.record4.isEmpty()) {
                appInfo.record4 = (System.currentTimeMillis() - 24 * 60 * 60 * 1000L).toString()
            }
            // -1 means the counter was never started, so the first visit stores 1. Any other value
            // is incremented, for example 7 becomes 8, and then saved with insertOrUpdate.
            appInfo.record3 = if (appInfo.record3 == -1L) 1L else appInfo.record3 + 1L
            accessStatDao.insertOrUpdate(appInfo)
            AppInfoDatabase.appInfo = appInfo
            LogUtils.d { "init: appInfo: " + AppInfoDatabase.appInfo }
        }
        TriggerManager.init(this)
        // The first callback retries initSettings, which does nothing until storage permission is
        // granted. The app's return to the front relocks an open vault; its leaving is recorded.
        AppStateMonitor(this, { initSettings() }, {}, { app.callbacks.EventDispatcher(28).invoke(it) }, { app.gallery.scope.ActionHandler(0).invoke(it) })
        // This runs directly as well as through the monitor's callback, so setup happens at once
        // when permission already exists.
        initSettings()
        val cacheTrigger = AppPrefs.get(false, "cache_trigger_record")
        // Anything stored that is not the Boolean true leaves the trigger hidden.
        TriggerManager.isShowTrigger = (cacheTrigger as? Boolean) == true
        LogUtils.d { "init: isShowTrigger: " + TriggerManager.isShowTrigger }
        if (k_2.e == null) {
            val reviewManager = ReviewManagerFactory.create(this)
            k_2.d = reviewManager
            val request = reviewManager.requestReviewFlow()
            request.addOnCompleteListener {
            }
        }
        /**旧版本保存的主题迁移为 theme_mode*/
        ThemeHelper.isThemeChosen = getSharedPreferences("base_sp", Context.MODE_PRIVATE).getBoolean("theme_first_choose", false)
        // Migration runs only when no theme choice has been recorded yet. Two known stored theme
        // values map to modes 2 and 3. Any other value records nothing.
        if (!ThemeHelper.isThemeChosen) {
            val theme = getSharedPreferences("base_sp", Context.MODE_PRIVATE).getInt("theme", -1)
            if (theme == 2132017164) {
                ThemeHelper.themeMode = 2
                if (!ThemeHelper.isThemeChosen) {
                    ThemeHelper.isThemeChosen = true
                    getSharedPreferences("base_sp", Context.MODE_PRIVATE)
                        .edit().putBoolean("theme_first_choose", true)
                        .commit()
                }
                getSharedPreferences("base_sp", Context.MODE_PRIVATE)
                    .edit().putInt("theme_mode", 2)
                    .commit()
            } else if (theme == 2132017166) {
                ThemeHelper.themeMode = 3
                if (!ThemeHelper.isThemeChosen) {
                    ThemeHelper.isThemeChosen = true
                    getSharedPreferences("base_sp", Context.MODE_PRIVATE)
                        .edit().putBoolean("theme_first_choose", true)
                        .commit()
                }
                getSharedPreferences("base_sp", Context.MODE_PRIVATE)
                    .edit().putInt("theme_mode", 3)
                    .commit()
            }
        }
        // The final mode always comes from "theme_mode", defaulting to 1. This overrides the value
        // assigned in the branches above with what was just committed.
        ThemeHelper.themeMode = getSharedPreferences("base_sp", Context.MODE_PRIVATE).getInt("theme_mode", 1)


        /**
         * 初始化在线配置
         * */
        val offlineConfig = RemoteConfigHelper.remoteConfig?.getString("offline_config")
        // An empty or missing config makes JSONObject throw, and so does any absent key. The
        // defaults below are then used whole; a partial JSON never mixes with defaults.
        val configText = if (offlineConfig != null && offlineConfig.isNotEmpty()) offlineConfig else ""
        val offlineData = runCatching {
            val json = JSONObject(configText)
            val isOpen = json.getBoolean("isOpen")
            val delayHour = json.getInt("delayHour")
            val offlineMaxTime = json.getInt("offlineMaxTime")
            val restartAsTime = json.getInt("restartAsTime")
            val minRestartTrigger = json.getInt("minRestartTrigger")
            val minRealOfflineTime = json.getInt("minRealOfflineTime")
            val advertOfflineMaxTime = json.getInt("advertOfflineMaxTime")
            val advertMinRealOfflineTime = json.getInt("advertMinRealOfflineTime")
            val advertTriggerFailTimes = json.getInt("advertTriggerFailTimes")
            OfflineData(
                delayHour,
                offlineMaxTime,
                restartAsTime,
                minRestartTrigger,
                minRealOfflineTime,
                advertOfflineMaxTime,
                advertMinRealOfflineTime,
                advertTriggerFailTimes,
                isOpen
            )
        }.getOrElse {
            OfflineData(12, 120, 10, 5, 30, 240, 60, 20, true)
        }
        LogUtils.d { "OfflineTT:: init: offlineData: $offlineData" }
        OfflineManager.isOpen = offlineData.isOpen
        if (OfflineManager.isOpen) {
            OfflineManager.firstTime =
                AppPrefs.get(-1L, "offline_record_first_time") as Long
            val current = System.currentTimeMillis()
            if (OfflineManager.firstTime == -1L) {
                OfflineManager.firstTime = current
                AppPrefs.putPref(current, "offline_record_first_time")
            }
            val index = AppPrefs.get(0, "app_offline_start_times") as Int
            /**每次重启扣除的时长*/
            val restartCost = offlineData.restartAsTime * index * 60 * 1000L
            /**剩余可容忍时长*/
            val leftTime =
                k_2.g(offlineData.offlineMaxTime * 60 * 1000L - restartCost, offlineData.minRealOfflineTime * 60 * 1000L)
            LogUtils.print(OfflineRecord(index, leftTime))
            // Tracking starts delayHour hours after the first recorded launch. With the default
            // 12, that is firstTime plus 43,200,000 ms.
            val startTime = offlineData.delayHour * 60 * 60 * 1000L + OfflineManager.firstTime
            val timeTracker = OfflineTracker(
                "time_offline", startTime, leftTime,
                {},
                {}
            )
            OfflineManager.timeTracker = timeTracker
            /**广告触发器*/
            OfflineManager.advertTracker = OfflineTracker(
                "advert_offline", offlineData.delayHour * 60 * 60 * 1000L + OfflineManager.firstTime, k_2.g(
                    offlineData.advertOfflineMaxTime * 60 * 1000L -
                            restartCost, offlineData.advertMinRealOfflineTime * 60 * 1000L
                ), { OfflineManager.onAdvertOffline(offlineData) }, {}
            )

            // If the tracked time so far exceeds minRestartTrigger minutes (5 by default, 300,000
            // ms), the restart index grows by one and raises the next launch's restart cost.
            // Otherwise the index resets to 0.
            if (timeTracker.getElapsedTime() > offlineData.minRestartTrigger * 60 * 1000L) {
                OfflineManager.updateStartTimes(index + 1)
            } else {
                OfflineManager.updateStartTimes(0)
            }
        }
        kc.g_2 =
            kc(this)
    }


    @Suppress("DEPRECATION")
    private fun resolveProcessName(): String? {
        return try {
            // From API 28 the public Application.getProcessName is used. Older versions try the
            // hidden ActivityThread method by reflection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName()
            } else {
                val activityThread = Class.forName(
                    "android.app.ActivityThread",
                    false,
                    TriggerManager::class.java.classLoader
                )
                val m = activityThread.getDeclaredMethod("currentProcessName")
                m.isAccessible = true
                val processName = m.invoke(null)
                if (processName is String) {
                    return processName
                }

                // This fallback runs when reflection gives no String. It matches this process's
                // pid against the running processes; no match returns null.
                val pid = android.os.Process.myPid()
                val activityManager =
                    getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val processInfoList = activityManager.runningAppProcesses
                if (processInfoList?.isNotEmpty() == true) {
                    processInfoList.forEach {
                        if (it.pid == pid) {
                            return it.processName
                        }
                    }
                }
                null
            }
        } catch (e: Throwable) {
            LogUtils.e(e) { "getProcessName error" }
            null
        }
    }


}
