/*
 * Sets up trash storage and runs moves to and restores from the trash. init reads the trash folder
 * and sort preferences into FolderCache. It then builds TrashMediaDatabase once under a lock and
 * creates the repository from the database's DAO. addToTrash does nothing while
 * FolderCache.trashPath is null; otherwise it runs its action inside a write-access coroutine on
 * the IO scope. restore launches its coroutine on the background dispatcher. Follow-up database
 * work and the init task share one single-thread executor.
 */
package app.trash

import dao.MediaDao
import Oa.CoroutineDispatchers
import Oa.CoroutineLauncher
import Oa.DefaultScope
import app.base.BaseActivity
import app.callbacks.EventDispatcher
import app.database.DatabaseCallback
import app.database.DiscountConfig
import app.gallery.scope.ThreadPool
import app.log.LogDispatcher
import app.media.action.MediaWriteAccessCoroutine
import app.media2.FolderType
import app.storage2.AppPrefs
import app.task.MediaTask
import cache.FolderCache
import com.applovin.impl.sdk.utils.b_2
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.albumhelper.CoreApplication
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import com.brisafen.home.trash.TrashMediaDatabase
import logging.LoggerRegistry
import java.io.File
import java.util.AbstractList
import java.util.concurrent.Executors
import kotlinx.coroutines.launch

object TrashManager {
    val discountConfig = DiscountConfig(16)
    /**
     * It has one worker thread, so tasks run one at a time in submission order. The database setup
     * task queued in init therefore finishes before MediaTask(9) starts.
     */
    val executorSingle = Executors.newSingleThreadExecutor()
    var repository: TrashMediaRepository? = null
    var currentFolder: FolderData? = null

    fun init(application: CoreApplication) {
        // The message string is built only once, on the first logger, and each registered logger
        // then receives it at level 3. The outer check skips all of this when no logger exists.
        if (LogDispatcher.hasLoggers()) {
            var message: String? = null
            LoggerRegistry.loggers.forEach { logger ->
                if (message == null && LogDispatcher.hasLoggers()) {
                    message = "TrashTT:: init: "
                }
                logger.log(3, message, null)
            }
        }

        FolderCache.trashPath = AppPrefs.getExternalDir(FolderType.TRASH.value)
        // Each cast to Int throws ClassCastException if the stored preference value is not an Int.
        FolderCache.sortRule = AppPrefs.getPref(3, "trash_rule_type_tag") as Int
        FolderCache.sortDirect = AppPrefs.getPref(-1, "trash_rule_direct_tag") as Int

        val lock = TrashMediaDatabase.LOCK
        val databaseDirPath = FolderCache.trashPath
        val executor = executorSingle
        if (LogDispatcher.hasLoggers()) {
            var message: String? = null
            LoggerRegistry.loggers.forEach { logger ->
                if (message == null && LogDispatcher.hasLoggers()) {
                    message = "TrashTT:: init: databaseDirPath: $databaseDirPath"
                }
                logger.log(3, message, null)
            }
        }

        // This is double-checked locking. The unlocked check skips synchronisation once the
        // instance exists. The re-check under LOCK stops two threads from both building the
        // database.
        if (TrashMediaDatabase.INSTANCE == null) {
            synchronized(lock) {
                if (TrashMediaDatabase.INSTANCE == null) {
                    // When the trash folder path is null, no database is built. INSTANCE then
                    // stays null, and repository below becomes null.
                    if (databaseDirPath != null) {
                        val storagePath = databaseDirPath + File.separator + "trash_media_db"
                        if (LogDispatcher.hasLoggers()) {
                            var message: String? = null
                            LoggerRegistry.loggers.forEach { logger ->
                                if (message == null && LogDispatcher.hasLoggers()) {
                                    message = "TrashTT:: init: storagePath: $storagePath"
                                }
                                logger.log(3, message, null)
                            }
                        }
                        val context = application.applicationContext
                        val builder = B_2.l(
                            context,
                            TrashMediaDatabase::class.java,
                            storagePath
                        )
                        builder.d.add(DatabaseCallback(13))
                        builder.i = true

                        // INSTANCE is published only after b() returns, so other threads never see
                        // a half-configured builder result.
                        val database = builder.b() as TrashMediaDatabase
                        TrashMediaDatabase.INSTANCE = database
                        executor.execute(
                            b_2(
                                23,
                                application,
                                database
                            )
                        )
                    }
                }
            }
        }

        // These lines run on every init call, even when INSTANCE already existed, so repository is
        // recreated each time. If INSTANCE is null, repository is set to null.
        val holder = TrashMediaDatabase.INSTANCE?.mediaDaoHolder
        val dao = holder?.value as MediaDao?
        repository = dao?.let { TrashMediaRepository(it) }
        executor.execute(
            MediaTask(9)
        )
    }

    /**
     * 将媒体项移动到“废纸篓”。
     */
    fun addToTrash(
        activity: BaseActivity,
        addList: ArrayList<MediaData>,
        onSuccess: ((Any?) -> Any?)?,
        onError: ((Any?) -> Any?)?,
        onComplete: ((Any?) -> Any?)?
    ) {
        val path = FolderCache.trashPath ?: return // 从缓存中获取废纸篓文件夹的路径，如果为空则返回

        // The action captures the trash path and all three callbacks. It runs only inside
        // MediaWriteAccessCoroutine, which also receives the same list and activity.
        val addToTrashAction =
            AddToTrashCoroutine(
                onSuccess,
                activity,
                addList,
                path,
                onError,
                onComplete
            )

        ThreadPool.ioScope.launch(block = MediaWriteAccessCoroutine(addList, activity, addToTrashAction, null))
    }

    fun restore(
        activity: BaseActivity,
        restoreList: AbstractList<MediaData>,
        onSuccess: EventDispatcher?,
        onError: EventDispatcher?,
        onComplete: ((Any?) -> Any?)?
    ) {
        // onSuccess receives true synchronously, before the restore coroutine is launched. The
        // same dispatcher is also passed into RestoreCoroutine.
        onSuccess?.invoke(true)
        CoroutineLauncher.launch(
            DefaultScope.instance,
            CoroutineDispatchers.background,
            0,
            RestoreCoroutine(
                activity,
                restoreList,
                onError,
                onSuccess,
                onComplete,
                null
            ),
            2
        )
    }

    /**
     * Returns the same DiscountConfig instance as discountConfig.
     */
    val cache: DiscountConfig
        get() = discountConfig
}
