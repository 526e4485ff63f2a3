package app.folder3

import app.base.BaseActivity
import app.media.folder2.MediaFolderManager
import com.brisafen.common.media.data.MediaData
import session.FolderSession

/**
 * Deletes media of the session's folder, as the folder screens' delete does.
 */
fun FolderSession.deleteMedia(activity: BaseActivity, media: ArrayList<MediaData>) {
    MediaFolderManager.deleteMediaItems(activity, media, null)
}
