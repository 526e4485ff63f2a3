/*
 * Holds the list state of one folder, looked up by folderId in MediaCache.folderMap. Two
 * FolderListObserver instances (type 0 for the folder list, type 1 for rules) keep folderData and
 * the sort fields current and invoke the callback. onReset must run to remove them. Cover, pin and
 * sort changes are written back with MediaCache.saveFolder, while rename and trash requests are
 * handed to background work.
 */
package app.folder2

import android.content.Context
import app.base.BaseActivity
import app.callbacks.EventDispatcher
import app.database.ActionLambda
import app.gallery.dialog.SortDialogSupplier
import app.gallery.scope.ThreadPool
import app.log.LogDispatcher
import app.media.action.CommonUtils
import app.media.action.MediaWriteAccessCoroutine
import app.media2.FolderType
import app.rules.MediaCache
import app.rules.RuleSettings
import app.trash.TrashManager
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import kotlinx.coroutines.launch
import logging.LoggerRegistry

class MediaFolderViewModel(
    var folderId: String,
    val callback: SortDialogSupplier
) : CommonUtils() {
    @JvmField
    var folderData: FolderData? = null
    /**
     * 3 and -1 are the fallbacks whenever no folder is loaded, and refreshFolder reuses them.
     */
    var sortRule: Int = 3
    var sortDirect: Int = -1
    /**
     * Declared before init, so both observers exist when the init block passes them to the caches.
     */
    val folderObserver = FolderListObserver(this, 0)
    val ruleObserver = FolderListObserver(this, 1)

    init {
        // The callback runs before refreshFolder, so it sees folderData still null.
        callback.invoke()
        refreshFolder()
        if (LogDispatcher.getHasLoggers()) {
            LoggerRegistry.loggers.forEach { lm ->
                val msg = "MediaListTT:: init: folderData: $folderData"
                lm.logMessage(3, msg, null)
            }
        }

        // Подписки на кэши папок
        MediaCache.folderNotifier.w(folderObserver)
        // Type 1 follows changes to the global rules, and type 0 follows changes to the folder
        // list. onReset removes both when the list screen is destroyed.
        RuleSettings.cache.w(ruleObserver)
    }

    override fun onReset() {
        MediaCache.folderNotifier.removeObserver(folderObserver)
        RuleSettings.cache.removeObserver(ruleObserver)
    }

    /** Обновление данных папки */
    fun refreshFolder() {
        val folder = MediaCache.folderMap[folderId] as FolderData?
        if (LogDispatcher.getHasLoggers()) {
            LoggerRegistry.loggers.forEach { logger ->
                logger.logMessage(
                    3,
                    "onFolderListListener: folder: $folder",
                    null
                )
            }
        }
        // A folder gone from the cache keeps the old folderData object but nulls its media list.
        // getScrollRange then drops to 0 and hasMedia turns false, while the sort fields still
        // come from the old folder.
        if (folder == null) {
            folderData?.mediaList = null
        } else {
            folderData = folder
        }

        val currentFolder = folderData
        sortRule = currentFolder?.getResultSortType() ?: 3
        sortDirect = currentFolder?.getResultSortDirect() ?: -1
    }

    override fun getColumnCount(): Int = sortDirect
    override fun getRowCount(): Int = sortRule
    /**
     * Sharing needs at least one media item and a folder type other than SHARE.
     */
    override fun canShareFolder(): Boolean = hasMedia() && folderData?.folderType != FolderType.SHARE
    override fun getFolderData(): FolderData? = folderData
    /**
     * The title is the folder id itself, and null when no folder is loaded.
     */
    override fun getTitle(context: Context): String? =
        folderData?.folderId

    override fun isDragEnabled(): Boolean =
        folderData?.isOwnerRule == true
    override fun isEnabledState(): Boolean = folderData?.coverImage != null
    override fun isCanceled(): Boolean = hasMedia()
    override fun isCollapsed(): Boolean = hasMedia()
    override fun isOverlay(): Boolean = folderData?.isSetTop == true
    override fun getScrollRange(): Int = folderData?.mediaList?.size ?: 0

    /** Устанавливает обложку папки */
    override fun onMediaChanged(data: MediaData?) {
        folderData?.let {
            // A null data clears the cover path, which also makes isEnabledState false.
            it.coverImage = data?.path
            MediaCache.saveFolder(it)
            // After saving, the full list from getAllFolders is passed to folderNotifier.x.
            // onVisibilityChanged follows the same save-then-publish order.
            MediaCache.folderNotifier.x(MediaCache.getAllFolders())
        }
    }

    /** Закрепляет папку сверху или снимает закрепление */
    override fun onVisibilityChanged(setTop: Boolean) {
        folderData?.let {
            it.isSetTop = setTop
            MediaCache.saveFolder(it)
            MediaCache.folderNotifier.x(MediaCache.getAllFolders())
        }
    }

    /** Применяет правило сортировки папки */
    override fun canScrollHorizontally(
        sortRule: Int,
        sortDirect: Int,
        isToogleIndex: Boolean,
        isOwnerRule: Boolean
    ): Boolean {
        folderData?.let {
            // An owned rule is stored on the folder itself. Otherwise the folder drops ownership
            // and the rule goes to the global RuleSettings. The folder is saved in both cases.
            if (isOwnerRule) {
                it.isOwnerRule = true
                it.sortRule = sortRule
                it.sortDirect = sortDirect
            } else {
                it.isOwnerRule = false
                RuleSettings.updateRules(sortRule, sortDirect)
            }
            MediaCache.saveFolder(it)
            val rule = it.getResultSortType()
            val direct = it.getResultSortDirect()
            // The comparison uses the folder's resulting type and direction, which also become the
            // stored values. For example, stored 3/-1 with a result of 3/-1 and no toggle returns
            // false, while a result type of 6 always returns true.
            if (isToogleIndex || this.sortRule != rule || rule == 6 || this.sortDirect != direct) {
                this.sortRule = rule
                this.sortDirect = direct
                return true
            }
        }
        return false
    }

    /** Запрашивает доступ на запись к медиа папки */
    override fun onActivityAttached(
        activity: BaseActivity,
        name: String?,
        context: Context
    ) {
        folderData?.let { folder ->
            folder.mediaList?.let { media ->
                val action = RenameAction(activity, media, name, this, 0)
                // Nothing starts when there is no folder or the media list is null. Otherwise
                // write access is requested for the whole list, with RenameAction type 0 as the
                // follow-up that launches FolderMediaJob with the given name.
                ThreadPool.ioScope.launch(block = MediaWriteAccessCoroutine(media, activity, action, null))
            }
        }
    }

    /** Добавление медиа файла Trash */
    override fun loadMedia(
        activity: BaseActivity,
        mediaDataList: ArrayList<MediaData>
    ) {
        // Despite its name, this moves the given items to the trash. It passes ActivityUiAction
        // type 0, ActionLambda type 5 and EventDispatcher(3) as the callbacks.
        TrashManager.addToTrash(
            activity,
            mediaDataList,
            ActivityUiAction(activity, 0),
            ActionLambda(
                mediaDataList,
                activity,
                5
            ),
            EventDispatcher(3)::invoke
        )
    }

    /** Есть ли в папке медиа файлы */
    fun hasMedia(): Boolean {
        // False when folderData or its media list is null, or when the list is empty.
        folderData?.let { folder ->
            val mediaList = folder.mediaList
            val count = mediaList?.size ?: 0
            if (count > 0) return true

        }
        return false
    }
}
