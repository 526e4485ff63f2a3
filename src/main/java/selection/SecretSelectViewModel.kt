package selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.media.folder2.MediaFolderManager
import com.brisafen.common.media.data.FolderData

/**
 * The vault folders a picker offers, and the live signal that they changed.
 */
class SecretSelectViewModel : ViewModel() {

    val folderLiveData: LiveData<*>
        get() = MediaFolderManager.getMediaUpdater()

    val folders: List<FolderData>?
        get() = MediaFolderManager.instance.getFolderList(false).filterNotNull()
}
