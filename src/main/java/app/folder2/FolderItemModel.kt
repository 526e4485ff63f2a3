/*
 * Supplies a list screen with state for a collect folder: folderData's media count, a fixed
 * recycle title, and the stored sort rule and direction. loadMedia hands the given items to
 * CollectManager.deleteCollectList. canScrollHorizontally writes a chosen sort to
 * CollectManager.currentFolder, the CollectSortState fields and AppPrefs, then decides whether the
 * list must re-sort. onReset detaches loadTask from CollectManager.cache.
 */
package app.folder2

import android.content.Context
import app.R
import app.base.BaseActivity
import app.media.action.CommonUtils
import app.media5.CollectManager
import app.rules.RuleSettings
import app.storage2.AppPrefs
import app.media.util.AndroidUtils as CollectSortState
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData

class FolderItemModel : CommonUtils() {
    @JvmField
    var folderData: FolderData? = null
    var sortRule = 0
    var sortDirect = 0
    /** Registered on CollectManager.cache by the list screen; onReset removes it. */
    var loadTask: loader.FolderLoadTask? = null

    override fun onReset() {
        loadTask?.let { CollectManager.cache.removeObserver(it) }
    }

    override fun canScrollHorizontally(
        sortRule: Int,
        sortDirect: Int,
        isToogleIndex: Boolean,
        isOwnerRule: Boolean
    ): Boolean {
        // With no folderData nothing is written and false is returned, even if currentFolder
        // exists.
        val folder = folderData ?: return false
        val tempFolder = CollectManager.currentFolder
        if (tempFolder != null) {
            tempFolder.isOwnerRule = isOwnerRule
            // Must be computed before the two assignments below, or the comparison would always be
            // equal. Only a real change passes the folder to CollectManager.cache.x.
            val ruleChanged = tempFolder.sortRule != sortRule || tempFolder.sortDirect != sortDirect
            tempFolder.sortRule = sortRule
            tempFolder.sortDirect = sortDirect
            CollectSortState.defaultRetryCount = sortRule
            CollectSortState.noIndex = sortDirect
            AppPrefs.putPref(sortRule, "collect_rule_type_tag")
            AppPrefs.putPref(sortDirect, "collect_rule_direct_tag")
            AppPrefs.putPref(isOwnerRule, "collect_is_owner_rule")
            if (ruleChanged) {
                CollectManager.cache.x(tempFolder)
            }
        }

        // A rule that isn't folder-owned is also pushed to the global RuleSettings.
        if (!isOwnerRule) {
            RuleSettings.updateRules(sortRule, sortDirect)
        }

        val sortType = folder.getResultSortType()
        val resultDirect = folder.getResultSortDirect()
        // Example: stored 3/-1, folder result 3/-1 and no toggle gives false, while a result type
        // of 6 always gives true. On true the fields take the requested values, not the folder's
        // result values.
        if (isToogleIndex || this.sortRule != sortType || sortType == 6 || this.sortDirect != resultDirect) {
            this.sortRule = sortRule
            this.sortDirect = sortDirect
            return true
        }
        return false
    }

    override fun getRowCount(): Int {
        return sortRule
    }

    override fun getColumnCount(): Int {
        return sortDirect
    }

    override fun getScrollRange(): Int {
        return folderData?.mediaList?.size ?: 0
    }

    override fun canShareFolder(): Boolean {
        return false
    }

    override fun getFolderData(): FolderData? {
        return folderData
    }

    override fun isOverlay(): Boolean {
        return false
    }

    override fun getTitle(context: Context): String {
        return context.getString(R.string.default_recycle_title)
    }

    /**
     * Drag is allowed only when a folder is present and it uses its own rule.
     */
    override fun isDragEnabled(): Boolean {
        return folderData != null && folderData!!.isOwnerRule
    }

    override fun isCanceled(): Boolean {
        return false
    }

    override fun isCollapsed(): Boolean {
        return false
    }

    override fun loadMedia(
        activity: BaseActivity,
        mediaDataList: ArrayList<MediaData>
    ) {
        CollectManager.deleteCollectList(mediaDataList)
    }
}
