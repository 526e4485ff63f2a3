/*
 * Holds the list state of the trash folder, taken from TrashManager.currentFolder at construction.
 * It returns a fixed trash title and false from the share, overlay, cancel and collapse checks.
 * Selected items are restored through TrashManager.restore, and loadMedia runs a MediaTask on the
 * trash's single executor. canScrollHorizontally writes a chosen sort to
 * TrashManager.currentFolder, FolderCache and AppPrefs, then reports whether the list must
 * re-sort. cacheObserver stays on TrashManager.cache until onReset.
 */
package app.folder2

import android.content.Context
import app.R
import app.base.BaseActivity
import app.callbacks.EventDispatcher
import app.callbacks.LiveDataObserver
import app.gallery.dialog.SortDialogSupplier
import app.log.LogDispatcher
import app.media.action.CommonUtils
import app.media.folder2.MediaTask
import app.rules.RuleSettings
import app.storage2.AppPrefs
import app.trash.TrashManager
import cache.FolderCache
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import logging.LoggerRegistry
import logmessages.LogMessageSupplier
import java.util.AbstractList

class TrashMediaViewModel(
    val callback: SortDialogSupplier
) : CommonUtils() {
    var sortRule: Int = 3
    var sortDirect: Int = -1
    @JvmField
    var folderData: FolderData? = null
    /**
     * Created in a field initializer, before init, so it exists when init passes it to
     * TrashManager.cache.w.
     */
    val cacheObserver = LiveDataObserver(this, 3)

    init {
        // запускаем callback при старте
        callback.invoke()
        // получаем папку и устанавливаем параметры сортировки
        folderData = TrashManager.currentFolder
        // With no current trash folder the sort falls back to 3 and -1. The callback above has
        // already run before folderData was set.
        sortRule = folderData?.getResultSortType() ?: 3
        sortDirect = folderData?.getResultSortDirect() ?: -1
        if (LogDispatcher.getHasLoggers()) {
            LoggerRegistry.loggers.forEach { lm ->
                val msg = "MediaListTT:: init: folderData: $folderData"
                lm.logMessage(3, msg, null)
            }
        }
        // логируем ленивым способом
        LogDispatcher.logDebugLazy(LogMessageSupplier(this, 6))
        // подписываемся на кэш фолдеров
        TrashManager.cache.w(cacheObserver)
    }

    override fun onReset() {
        TrashManager.cache.removeObserver(cacheObserver)
    }

    override fun getColumnCount(): Int = sortDirect
    override fun getRowCount(): Int = sortRule
    override fun getScrollRange(): Int = folderData?.mediaList?.size ?: 0
    override fun getFolderData(): FolderData? = folderData
    override fun getTitle(context: Context): String =
        context.getString(R.string.trash_filter_title)

    override fun isOverlay(): Boolean = false
    override fun isDragEnabled(): Boolean = folderData?.isOwnerRule == true
    override fun isCanceled(): Boolean = false
    override fun isCollapsed(): Boolean = false
    override fun canShareFolder(): Boolean = false

    /** Восстановление медиа файлов */
    override fun onMediaSelected(
        activity: BaseActivity,
        selected: AbstractList<MediaData>
    ) {
        // Restores with null for both middle arguments and EventDispatcher(2) as the last.
        TrashManager.restore(
            activity, selected, null, null, EventDispatcher(2)::invoke
        )
    }

    /** Запускает задачу над медиа файлами в пуле потоков корзины */
    override fun loadMedia(
        activity: BaseActivity,
        mediaDataList: ArrayList<MediaData>
    ) {
        // One MediaTask of type 2 gets the list, EventDispatcher(2) and the activity, and runs on
        // TrashManager.executorSingle.
        TrashManager.executorSingle.execute(
            MediaTask(
                mediaDataList,
                EventDispatcher(2),
                activity,
                2
            )
        )
    }

    /** Применяет правило сортировки корзины */
    override fun canScrollHorizontally(
        sortRule: Int,
        sortDirect: Int,
        isToogleIndex: Boolean,
        isOwnerRule: Boolean
    ): Boolean {
        // Without folderData nothing is written and false is returned. TrashManager.currentFolder
        // is updated only when it is non-null.
        folderData?.let { folder ->
            // Обновляем currentFolder в TrashManager
            TrashManager.currentFolder?.let {
                it.isOwnerRule = isOwnerRule
                // Taken before the overwrite, so TrashManager.cache.x is called only for a real
                // change of rule or direction.
                val indexChanged =
                    it.sortRule != sortRule || it.sortDirect != sortDirect
                it.sortRule = sortRule
                it.sortDirect = sortDirect
                // The same values go to FolderCache and to the trash_ preference keys, separate
                // from the collect_ keys FolderItemModel writes.
                FolderCache.sortRule = sortRule
                FolderCache.sortDirect = sortDirect
                // Сохраняем параметры в AppPrefs
                AppPrefs.putPref(sortRule, "trash_rule_type_tag")
                AppPrefs.putPref(sortDirect, "trash_rule_direct_tag")
                AppPrefs.putPref(isOwnerRule, "trash_is_owner_rule")
                if (indexChanged) {
                    TrashManager.cache.x(it)
                }
            }
            // Если не владелец правил — применяем правило
            if (!isOwnerRule) {
                RuleSettings.updateRules(sortRule, sortDirect)
            }
            val currentRule = folder.getResultSortType()
            val currentDirect = folder.getResultSortDirect()
            // Example: stored 3/-1 with a folder result of 3/-1 and no toggle gives false, while a
            // result type of 6 always gives true. On true the requested values are stored, not the
            // result values.
            if (isToogleIndex || this.sortRule != currentRule || currentRule == 6
                || this.sortDirect != currentDirect
            ) {
                this.sortRule = sortRule
                this.sortDirect = sortDirect
                return true
            }
        }
        return false
    }
}
