package app.picker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brisafen.common.media.data.FolderData

/**
 * The vault folders that a folder picker offers. refreshFolderList takes the folders anew when
 * the folder list changes and publishes them to the picker's list through folderLiveData.
 */
class FolderPicker : ViewModel() {

    val folderLiveData = MutableLiveData<List<FolderData>>()

    fun refreshFolderList(list: List<FolderData?>) {
        folderLiveData.postValue(list.filterNotNull())
    }
}
