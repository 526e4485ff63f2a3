package action

import app.base.BaseActivity
import app.media.file.MediaFileUtils
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData

/**
 * Copies each media into the folder's image or video directory. A media that fails to copy is
 * skipped; the others still go.
 */
fun copyFolderMedia(activity: BaseActivity, mediaList: ArrayList<MediaData>, folder: FolderData) {
    for (data in mediaList) {
        MediaFileUtils.copyMediaToFolder(activity, data, folder.getAbsolutePath(data.isVideo()))
    }
}
