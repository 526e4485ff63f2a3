/*
 * Forwards cache notifications to a MediaFolderViewModel. Type 0 treats the value as a list,
 * reloads the folder and always invokes the callback. Other types treat it as a Boolean, re-read
 * the folder from MediaCache and invoke the callback only when the effective sort rule or
 * direction changed.
 */
package app.folder2

import androidx.lifecycle.Observer
import app.rules.MediaCache
import com.brisafen.common.media.data.FolderData

class FolderListObserver(
    val viewModel: MediaFolderViewModel,
    val observerType: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (observerType) {
            0 -> {
                value as ArrayList<*>
                viewModel.refreshFolder()
                viewModel.callback.invoke()
            }
            else -> {
                value as Boolean
                val folderId = viewModel.folderId
                val folder = MediaCache.folderMap[folderId] as FolderData?
                viewModel.folderData = folder
                // folderData has already been replaced here, with null if the folder is gone,
                // whereas refreshFolder keeps the old object.
                if (folder != null) {
                    val sortType = folder.getResultSortType()
                    val sortDirect = folder.getResultSortDirect()
                    if (viewModel.sortRule != sortType || viewModel.sortDirect != sortDirect) {
                        viewModel.sortRule = sortType
                        viewModel.sortDirect = sortDirect
                        viewModel.callback.invoke()
                    }
                }
            }
        }
    }
}
