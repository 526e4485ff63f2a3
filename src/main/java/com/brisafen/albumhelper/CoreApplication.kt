/*
 * Sets up the app's process-wide state at startup and prepares the collect folder when folder data
 * is initialised. onCreate fills the fields the base class needs before calling super.onCreate().
 * It then opens the security-question database and builds a UserInfo from stored preferences and
 * that database. It also records start timestamps and registers ad and listener hooks.
 * initFolderData opens the collect-media database and loads earlier collected items into a
 * ".Collect" FolderData. With storage permission it also starts the secret-folder setup. It calls
 * super.initFolderData() last.
 */
package com.brisafen.albumhelper

import ads.AdInspector
import android.os.SystemClock
import appinfo.AppInfo
import base.ContextCallback
import callbacks.AppAction
import callbacks.AppCallback
import app.media5.CollectManager
import com.android.billingclient.api.k_2
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.brinelin.image.filter.database.WatchFilterRMDatabase
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.BaseApplication
import com.brisafen.common.collect.CollectMediaDatabase
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import com.brisafen.user.database.SecurityQuestionDatabase
import com.callevex.collage.data.database.TorriVanRMDatabase
import app.config.BlurKit
import dbutil.DbUtils
import app.media2.FolderType
import app.language.LanguageResolver
import lock.PasswordType
import lock.UserInfo
import logging.LoggerRegistry as Logger
import logging.LogTree
import app.media.util.AndroidUtils as CollectSortState
import app.media.util.MediaUtils
import migration.DbMigration
import app.storage2.AppPrefs
import recommend.AppListenerAction
import app.home2.RecommendDownloader
import redtag.RedTagState
import app.media.folder2.MediaFolderManager as SecretDataRepository
import app.media.folder2.SecretInitTask
import app.trash.TrashManager
import app.database.DatabaseCallback
import app.database.SecurityQuestionHolder
import app.state.FlagHolder
import app.state.Config as SecretPath
import java.io.File
import java.util.Vector

open class CoreApplication : BaseApplication() {
    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreate() {
        // These values are assigned before super.onCreate() so they are already in place when the
        // base class's onCreate runs; appMode "gallery" later forms directory names such as
        // ".gallerySecret".
        AppInfo.versionCode = 250509118
        AppInfo.versionName = "3.13.10"
        BaseApplication.appMode = "gallery"
        LanguageResolver.onLanguageChanged = ContextCallback(this, 4)
        super.onCreate()
        BaseApplication.defaultText = "feedback@mail.example"

        if (BlurKit.instance == null) {
            BlurKit.instance = BlurKit(12)
            BlurKit.context = this
        }

        // Double-checked locking: the unsynchronized check skips the lock once the instance
        // exists, and the second check inside the lock stops two threads from each building a
        // database.
        if (SecurityQuestionDatabase.instance == null) {
            synchronized(SecurityQuestionDatabase::class.java) {
                if (SecurityQuestionDatabase.instance == null) {
                    val builder = B_2.l(applicationContext, SecurityQuestionDatabase::class.java, "security_question_db")
                    builder.callbacks.add(DatabaseCallback(0))
                    // Main-thread access is enabled because the question query below runs
                    // synchronously inside onCreate.
                    builder.allowMainThread = true
                    SecurityQuestionDatabase.instance = builder.build() as SecurityQuestionDatabase
                }
            }
        }

        val password = AppPrefs.get("", "PAS")
        val pinPassword = AppPrefs.get("", "PAS_PIN")
        val email = AppPrefs.get("", "save_email")
        // The `!!` holds because the block above leaves instance set unless build() threw.
        val questionHolder = SecurityQuestionDatabase.instance!!.lazyHelper.value as SecurityQuestionHolder
        // If the query throws, loadErrorFlag is posted true and questions becomes null, so
        // UserInfo is built with no questions instead of crashing startup.
        val questions = runCatching {
            DbUtils.runQuery<List<com.brisafen.user.bean.SecurityQuestion>>(questionHolder.securityQuestionDao.database, true, false, AppCallback(1))
        }.onFailure {
            BaseApplication.loadErrorFlag.postValue(true)
        }.getOrNull()
        val unforcedTime = AppPrefs.get(0L, "unforced_time")
        val useBiometric = AppPrefs.get(false, "is_use_biometric")

        val userInfo = UserInfo()
        userInfo.password = password
        userInfo.pinPassword = pinPassword
        userInfo.email = email
        userInfo.questions = questions
        userInfo.unforcedTime = unforcedTime
        userInfo.useBiometric = useBiometric
        // passwordType is set to NO_PASSWORD whatever passwords were stored, and update() runs
        // only after every field has been filled.
        userInfo.passwordType = PasswordType.NO_PASSWORD
        userInfo.update()
        c_2.i = userInfo

        TorriVanRMDatabase.getInstance(this)
        WatchFilterRMDatabase.getInstance(this)

        // Stores a wall-clock time 200 ms earlier than now, together with the monotonic
        // elapsedRealtime taken at the same moment.
        e_2.b = System.currentTimeMillis() - 200
        e_2.c = SystemClock.elapsedRealtime()

        val list = listOf("AdActivity", "PermissionActivity", "NativeScreenActivity")
        // Log to every registered tree, building the message only once
        if (LogTree.isLoggable()) {
            var message: String? = null
            for (tree in Logger.trees) {
                if (message == null && LogTree.isLoggable()) {
                    message = "Admob_OpenAd:: init: "
                }
                tree.log(3, message, null)
            }
        }
        AdInspector.placements = list
        // This message includes holderA as it stands before the listener is registered on it
        // below.
        if (LogTree.isLoggable()) {
            var message: String? = null
            for (tree in Logger.trees) {
                if (message == null && LogTree.isLoggable()) {
                    message = "Admob_OpenAd:: init: appRestartListener: " + BaseApplication.holderA
                }
                tree.log(3, message, null)
            }
        }
        BaseApplication.holderA.register(AppListenerAction(2))
        RecommendDownloader.initDatabase(this)
        RedTagState.biometricRedTag = AppPrefs.get(true, "red_biometric_tag")
        RedTagState.lockTypeRedTag = AppPrefs.get(true, "red_lock_type_tag")
        RedTagState.questionRedTag = AppPrefs.get(true, "red_question_tag")
    }

    override fun initFolderData() {
        if (LogTree.isLoggable()) {
            var message: String? = null
            for (tree in Logger.trees) {
                if (message == null && LogTree.isLoggable()) {
                    message = "CollectTT:: init: "
                }
                tree.log(3, message, null)
            }
        }
        // The stored defaults are 3 and -1, and they are copied into the collect folder's sortRule
        // and sortDirect further down.
        CollectSortState.defaultRetryCount = AppPrefs.get(3, "collect_rule_type_tag")
        CollectSortState.noIndex = AppPrefs.get(-1, "collect_rule_direct_tag")

        if (CollectMediaDatabase.instance == null) {
            // This lock is on the CollectMediaDatabase object, not on its Class as in onCreate,
            // but each database uses one lock consistently.
            synchronized(CollectMediaDatabase) {
                if (CollectMediaDatabase.instance == null) {
                    val builder = B_2.l(applicationContext, CollectMediaDatabase::class.java, "collect_media_db")
                    // The chained migrations let a database at version 1, 2 or 3 be upgraded step
                    // by step to version 4.
                    builder.addMigration(DbMigration(1, 2, 11))
                    builder.addMigration(DbMigration(2, 3, 12))
                    builder.addMigration(DbMigration(3, 4, 13))
                    builder.callbacks.add(DatabaseCallback(12))
                    builder.allowMainThread = true
                    CollectMediaDatabase.instance = builder.build() as CollectMediaDatabase
                }
            }
        }
        // This is null if the database could not be built, and the later calls on repository are
        // null-safe.
        CollectManager.repository = CollectMediaDatabase.instance?.collectRepository

        val folderData = FolderData(".Collect", null)
        folderData.folderType = FolderType.COLLECT
        folderData.isCreateByOwner = true
        folderData.isOwnerRule = AppPrefs.get(false, "collect_is_owner_rule")
        folderData.sortRule = CollectSortState.defaultRetryCount
        folderData.sortDirect = CollectSortState.noIndex
        folderData.isBaseDate = AppPrefs.get(true, "collect_is_base_date")
        // The marks of earlier runs are read back, newest first, and their paths known before the
        // media scan below marks the scanned items.
        val collected = runCatching { CollectManager.repository?.collectMediaDao?.getAll() }
            .onFailure { BaseApplication.loadErrorFlag.postValue(true) }.getOrNull() as List<MediaData>?
        collected?.forEach { CollectManager.collectedPaths.add(it.resultAbsolutePath) }
        // Items are ordered newest first by modifyTime; for example, times 5, 9 and 7 become 9, 7,
        // 5. A failed or null read gives an empty Vector.
        folderData.mediaList = Vector(collected?.sortedByDescending { it.modifyTime } ?: emptyList())
        CollectManager.currentFolder = folderData

        k_2.a_4 = AppCallback(19)
        k_2.c = AppAction(26)
        BaseApplication.holderA.register(AppListenerAction(1))
        k_2.b = AppCallback(20)

        // The enabled flag is set before the work starts, so the setup runs at most once per
        // process. Without permission the flag stays false, and a later call tries again.
        if (!SecretDataRepository.enabled) {
            if (MediaUtils.hasStoragePermission(this)) {
                SecretDataRepository.enabled = true
                if (LogTree.isLoggable()) {
                    var message: String? = null
                    for (tree in Logger.trees) {
                        if (message == null && LogTree.isLoggable()) {
                            message = "SecretDataRepositoryTT:: init: "
                        }
                        tree.log(3, message, null)
                    }
                }
                filesDir.absolutePath
                val secretPath = AppPrefs.getExternalDir("." + BaseApplication.appMode + "Secret")
                SecretPath.name = secretPath
                // The directory is created only when a non-empty path came back and nothing exists
                // there yet.
                if (!secretPath.isNullOrEmpty()) {
                    val file = File(secretPath)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                }
                // The remaining secret-folder setup is handed to the repository's executor instead
                // of running inline.
                SecretDataRepository.executor.execute(SecretInitTask(this, 0))
            }
        }
        FlagHolder.flag = AppPrefs.get(false, "secret_trash_red_tag")
        TrashManager.init(this)
        // The base initialisation runs only after the collect folder, secret folder and trash have
        // been prepared.
        super.initFolderData()
    }
}
