package app.folder3

import app.base.BaseActivity
import app.callbacks.EventDispatcher
import app.media.folder2.MediaFolderManager
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import session.FolderSession

/**
 * Deletes media of the session's folder, as the folder screens' delete does: out of the vault's
 * recycle bin for good, from any other vault folder into the recycle bin.
 */
fun FolderSession.deleteMedia(activity: BaseActivity, media: ArrayList<MediaData>) {
    if ((data as FolderData?)?.isTrashFolder == true) {
        MediaFolderManager.deleteMediaList(EventDispatcher(2), activity, media)
    } else {
        MediaFolderManager.deleteMediaListSilently(EventDispatcher(2), activity, media)
    }
}
