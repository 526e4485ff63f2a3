package app.callbacks

import app.function.NoArgFunction
import com.brisafen.common.media.data.FolderData

/**
 * The debug message of a folder's new media list (kind 3), built only when a logger asks for it.
 */
class FolderUpdate(val folderData: FolderData, val kind: Int) : NoArgFunction {
    override fun invoke(): Any =
        "MediaListTT:: onFolderListListener: mediaList.size: ${folderData.mediaList?.size}"
}
