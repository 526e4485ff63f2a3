package session

import android.content.Context
import com.brisafen.common.media.data.FolderData

/**
 * The folder a media list shows, with the list's sort settings: sortType is the sort rule (3 by
 * default) and sortOrder its direction (-1 by default). The list screens read the same values
 * under their own names.
 */
class FolderSession(@JvmField var data: Any? = null) {

    @JvmField
    var sortType = 3

    @JvmField
    var sortOrder = -1

    /** A name given to the folder on this screen, if it was renamed. */
    @JvmField
    var name: String? = null

    var folder: Any?
        get() = data
        set(value) {
            data = value
        }

    val folderData: Any?
        get() = data

    val columnIndex: Int
        get() = sortType

    val rowIndex: Int
        get() = sortOrder

    val sortDirect: Int
        get() = sortOrder

    /** The name shown for the folder: the given name, else the folder's id. */
    fun displayName(context: Context): String? = name ?: (data as FolderData?)?.folderId

    /** True until the session holds its folder; the list offers no folder actions before. */
    fun isBusy(): Boolean = data == null
}
