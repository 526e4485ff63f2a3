package action

import app.base.BaseActivity
import app.media.action.CopyMediaCoroutine
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData

/**
 * Copies each media into the folder through the media store, and adds the copies to the media
 * cache, so that they show in the album and the photos tab as a moved file does. A media that fails
 * to copy is skipped; the others still go.
 */
fun copyFolderMedia(activity: BaseActivity, mediaList: ArrayList<MediaData>, folder: FolderData) {
    CopyMediaCoroutine.run(activity, mediaList, folder) {}
}
