/*
 * Reacts to an observed change in one of two ways chosen by mode: mode 0 reloads folder data
 * through the view model, and any other mode re-sorts only when the folder's result sort settings
 * differ from the type and direction the view model already holds.
 */
package app.callbacks

import androidx.lifecycle.Observer

class FolderSortObserver(val viewModel: MediaDataViewModel, val mode: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                viewModel.loadFolderData()
            }

            else -> {
                // Re-sorts the media list only when the sort settings have changed
                val folderDetails = viewModel.folderData
                if (folderDetails != null) {
                    val sortType = folderDetails.getResultSortType()
                    val sortDirect = folderDetails.getResultSortDirect()
                    if (viewModel.sortType != sortType || viewModel.sortDirection != sortDirect) {
                        viewModel.sortType = sortType
                        viewModel.sortDirection = sortDirect
                        // Clearing all three sorted lists before handing the folder's media list
                        // to mediaLiveData means no list ordered the old way stays cached.
                        viewModel.sortedAllMedia = null
                        viewModel.sortedImageMedia = null
                        viewModel.sortedVideoMedia = null
                        val sortedList = folderDetails.mediaList
                        val sortedAllMedia = viewModel.mediaLiveData
                        sortedAllMedia.i(sortedList)
                    }
                }
            }
        }
    }
}
