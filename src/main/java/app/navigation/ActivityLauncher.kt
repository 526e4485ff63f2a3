package app.navigation

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.media.util.AndroidUtils
import com.brisafen.home.ui.medialist.MediaListActivity

/** Opens the screens that the home pages lead to. */
object ActivityLauncher {

    /** The album folder picker (FolderSelectActivity), answering resultCode through launcher; exclude is a folder not offered. */
    @JvmStatic
    fun launchFolderSelect(
        launcher: ActivityResultLauncher<Intent>,
        activity: Activity,
        resultCode: Int,
        exclude: String?,
        title: String?,
        buttonText: String?,
    ) {
        AndroidUtils.launchFolderSelect(launcher, activity, resultCode, exclude, title, buttonText)
    }

    /** The media list of one folder; the list reads the folder's id and type from these extras. */
    @JvmStatic
    fun openMediaList(activity: Activity, folderId: String?, folderType: String?) {
        val intent = Intent(activity, MediaListActivity::class.java)
        intent.putExtra("folder_id", folderId)
        intent.putExtra("folder_type", folderType)
        activity.startActivity(intent)
    }
}
