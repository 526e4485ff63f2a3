package app.media4

import app.database.ActionLambda
import app.media.model.MediaFolder
import app.media2.MediaPair
import app.media5.CollectManager
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import com.brisafen.home.ui.recommend.search.database.HistorySearch
import com.brisafen.home.ui.recommend.search.database.HistorySearchDatabase_Impl
import app.database.EntityInsertAdapter
import app.db.runner.ScoreMediaUtils
import java.io.File
import java.util.Vector

/**
 * Either the grouping cache of one media kind (items by folder, as a scan finds them) or the DAO
 * of the search history database, chosen by the constructor.
 */
class MediaCacheManager {

    @JvmField
    val kind: Int
    @JvmField
    var database: Any? = null
    @JvmField
    var secondary: Any? = null

    /** Completion sources of tasks still running. */
    @JvmField
    val pendingTasks: MutableMap<Any?, Any?> = HashMap()

    /** Grouping role: the folders by parent name. */
    @JvmField
    val folderMap: HashMap<String, MediaFolder> = HashMap()

    constructor(type: Int) {
        kind = type
    }

    constructor(database: HistorySearchDatabase_Impl) {
        kind = 5
        this.database = database
        this.secondary = EntityInsertAdapter(5)
    }

    /** History role: stores the search text, replacing an earlier row of the same text. */
    fun insert(search: HistorySearch) {
        ScoreMediaUtils.runInTransaction(database as HistorySearchDatabase_Impl, false, true, ActionLambda(16, this, search))
    }

    @Synchronized
    fun reset() {
        folderMap.clear()
    }

    /** An item with no parent name or path is not kept; one whose file is a favourite is marked. */
    @Synchronized
    fun addMediaData(data: MediaData) {
        val parent = data.parentName ?: return
        val path = data.path ?: return
        if (CollectManager.collectedPaths.contains(data.resultAbsolutePath)) data.isCollect = true
        folderMap.getOrPut(parent) { MediaFolder(parent) }.mediaMap[path] = data
    }

    /** The last state of the item is taken out and the current one put in. */
    @Synchronized
    fun updateMediaData(pair: MediaPair) {
        val last = pair.lastMediaData
        val lastParent = last.parentName
        val lastPath = last.path
        if (lastParent != null && lastPath != null) {
            folderMap[lastParent]?.mediaMap?.remove(lastPath)
        }
        addMediaData(pair.curMediaData)
    }

    /**
     * One FolderData per folder that still holds items, newest item first, keyed by folder name.
     */
    @Synchronized
    fun collectFolders(): HashMap<String, FolderData> {
        val result = HashMap<String, FolderData>()
        for ((name, folder) in folderMap) {
            if (folder.mediaMap.isEmpty()) continue
            val items = folder.mediaMap.values.sortedByDescending { it.modifyTime }
            val first = items[0].absolutePath
            val folderData = FolderData(name, first?.let { File(it).parent })
            folderData.mediaList = Vector(items)
            result[name] = folderData
        }
        return result
    }

    /**
     * Scan role: one media store row (bucket, relative path, uri, modified time in ms, size and the
     * row itself), kept under its bucket, or under its file's folder when it has none. A row
     * without a file path is not kept.
     */
    @Synchronized
    fun addItem(bucket: String?, relativePath: String?, uri: String, modifyTime: Long, size: Long, item: mediascan.MediaItem) {
        val path = item.path ?: return
        // The row's column 4, which the scan keeps as duration, is the mime type.
        val mimeType = item.duration
        addMediaData(
            MediaData(
                uri, path, relativePath, item.displayName, 1, item.dateAdded, 0L, modifyTime, size,
                mimeType, false, null, null, null, bucket ?: File(path).parentFile?.name
            )
        )
    }
}
