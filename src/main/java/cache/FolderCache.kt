package cache

import android.content.Context
import android.net.ConnectivityManager
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData

object FolderCache {

    // What a picker chose, left here before it finishes. The screen that started it reads each
    // value once and sets it back to null.
    var selectedMedia: ArrayList<MediaData>? = null
    var pendingFolders: ArrayList<FolderData>? = null
    var pendingFolder: FolderData? = null

    // The trash folder's path and sort rule, loaded by TrashManager and kept equal to the trash_*
    // preferences.
    var trashPath: String? = null
    var sortRule: Int = 3
    var sortDirect: Int = -1

    /**
     * True when there is an active, connected network.
     */
    @JvmStatic
    fun isAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo
        return info != null && info.isConnected
    }
}
