package app.mediaops

import app.base.BaseActivity
import app.config.MediaShareHelper
import app.function.OneArgFunction
import app.media.folder2.MediaFolderManager
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData

/** What the home and preview screens do with a set of media. */
object MediaOperations {

    @JvmStatic
    fun shareMedia(activity: BaseActivity, list: ArrayList<MediaData>) {
        MediaShareHelper.shareMedia(activity, list)
    }

    @JvmStatic
    fun shareFolder(activity: BaseActivity, list: ArrayList<MediaData>?, folder: FolderData?) {
        MediaShareHelper.shareFolder(activity, list, folder)
    }

    /**
     * Deletes list: onStart runs before, onEnd and then onDone (with the result of the delete)
     * after it.
     */
    @JvmStatic
    fun execute(
        activity: BaseActivity,
        list: ArrayList<MediaData>,
        onStart: () -> Any?,
        onEnd: () -> Any?,
        onDone: OneArgFunction,
    ) {
        onStart()
        MediaFolderManager.deleteMediaList(object : OneArgFunction {
            override fun invoke(p1: Any?): Any? {
                onEnd()
                return onDone.invoke(p1)
            }
        }, activity, list)
    }
}
