/*
 * Deletes media for the media-list screen: either every item in the current folder (when
 * fromFolder is set) or the given selection, and then ends the bottom-bar action. kind 0 hands the
 * items to MediaFolderManager.deleteMediaItems along with an EventDispatcher. Any other kind calls
 * folderInfo.deleteMedia and then clears the view model's cached mediaList and groupedFolders.
 */
package app.folder3

import app.callbacks.EventDispatcher
import app.function.NoArgFunction
import app.media.folder2.MediaFolderManager
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import com.brisafen.secret.ui.folder.medialist.MediaListActivity
import java.util.Vector

class FolderActionCallback(
    val fromFolder: Boolean,
    val activity: MediaListActivity,
    val selectedItems: ArrayList<MediaData>?,
    val kind: Int
) : NoArgFunction {

    override fun invoke() {
        when (kind) {
            0 -> {
                val lf = activity.viewModel
                if (fromFolder) {
                    val info = lf.folderInfo
                    val fd = info?.folder as FolderData?
                    val files: Vector<MediaData>? = fd?.mediaList
                    // Nothing is deleted unless both the folder's list and folderInfo exist, but
                    // the bottom bar is still reset below.
                    if (files != null && lf.folderInfo != null) {
                        val callback = EventDispatcher(2)
                        MediaFolderManager.deleteMediaItems(activity, files, callback)
                    }
                } else {
                    // Without fromFolder, selectedItems must be non-null, and a null list throws
                    // here.
                    val files = selectedItems!!
                    if (lf.folderInfo != null) {
                        val callback = EventDispatcher(2)
                        MediaFolderManager.deleteMediaItems(activity, files, callback)
                    }
                }
                activity.bottomBarController?.onActionDone()
            }
            else -> {
                val lf = activity.viewModel
                if (fromFolder) {
                    val info = lf.folderInfo
                    val fd = info?.folder as FolderData?
                    val mediaList = fd?.mediaList
                    if (mediaList != null) {
                        // The Vector is copied into an ArrayList because deleteMedia is given a
                        // list.
                        lf.folderInfo?.deleteMedia(activity, ArrayList(mediaList))
                    }
                    // Both caches are cleared even when mediaList was null and nothing was
                    // deleted.
                    lf.mediaList = null
                    lf.groupedFolders = null
                } else {
                    val files = selectedItems!!
                    val info = lf.folderInfo
                    info?.deleteMedia(activity, files)
                    lf.mediaList = null
                    lf.groupedFolders = null
                }
                activity.bottomBarController?.onActionDone()
            }
        }
    }
}
