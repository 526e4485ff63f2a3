package com.brisafen.common.media.data

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.media2.FolderType
import app.media2.StoragePaths
import app.rules.RuleSettings
import java.util.Vector

/**
 * One album, as a row of folder_data: its id (the folder name), where it lives and its own sort
 * settings. folderType and mediaList are filled in when the folders are loaded and not stored.
 */
@Keep
@Entity(tableName = "folder_data")
class FolderData @JvmOverloads constructor(
    @PrimaryKey var folderId: String,
    var absolutePath: String?,
    var isOwnerRule: Boolean = false,
    var sortRule: Int = 3,
    var sortDirect: Int = -1,
    var isBaseDate: Boolean = false,
    var coverImage: String? = null,
    var isSetTop: Boolean = false,
    var isCreateByOwner: Boolean = false
) {
    @Ignore
    var folderType: FolderType = FolderType.NORMAL

    @Ignore
    var mediaList: Vector<MediaData>? = Vector()

    /**
     * The item whose path is coverImage, else the first item of mediaList.
     */
    val coverMediaData: MediaData?
        get() {
            val list = mediaList ?: return null
            return list.firstOrNull { it.path == coverImage } ?: list.firstOrNull()
        }

    // Albums sort by their newest item: the largest createTime or modifyTime in mediaList, 0 when
    // the folder is empty.
    val createTime: Long
        get() = mediaList?.maxOfOrNull { it.createTime } ?: 0L

    val modifyTime: Long
        get() = mediaList?.maxOfOrNull { it.modifyTime } ?: 0L

    val isAllFolder: Boolean
        get() = folderType == FolderType.ALL || folderType == FolderType.SECRET_ALL

    val isTrashFolder: Boolean
        get() = folderType == FolderType.TRASH || folderType == FolderType.SECRET_TRASH

    /**
     * The folder's own sort rule when it has one, else the global rule passed in.
     */
    fun getResultSortType(globalType: Int = RuleSettings.ruleType): Int =
        if (isOwnerRule) sortRule else globalType

    fun getResultSortDirect(globalDirect: Int = RuleSettings.ruleDirect): Int =
        if (isOwnerRule) sortDirect else globalDirect

    // Where the folder's images (false) or videos (true) go in shared storage.
    fun getAbsolutePath(isVideo: Boolean): String = StoragePaths.buildMediaPath(folderId, isVideo)

    fun getRelativePath(isVideo: Boolean): String = StoragePaths.buildMediaPathSimple(folderId, isVideo)

    override fun toString(): String {
        return "FolderData(folderId='$folderId', absolutePath=$absolutePath, isOwnerRule=$isOwnerRule, " +
            "sortRule=$sortRule, sortDirect=$sortDirect, isBaseDate=$isBaseDate, coverImage=$coverImage, " +
            "isSetTop=$isSetTop, isCreateByOwner=$isCreateByOwner, folderType=$folderType, " +
            "mediaList.size=${mediaList?.size})"
    }
}
