/*
 * Passes a media list to the view model's folder when invoked, then calls refresh on the
 * activity's controller3. Mode 0 sends the list through loadMedia and clears folderList and
 * sortedAlbums. Any other mode sends it through onMediaSelected and leaves both fields alone.
 * useFolderData chooses between the folder's own getFolderData().mediaList and the mediaList given
 * to the constructor.
 */
package app.gallery.dialog

import app.function.NoArgFunction
import com.brisafen.common.media.data.MediaData
import com.brisafen.home.ui.medialist.MediaListActivity

class FolderSelectTask(
    val useFolderData: Boolean,
    val activity: MediaListActivity,
    val mediaList: ArrayList<MediaData>?,
    val mode: Int
) : NoArgFunction {
    override fun invoke() {
        when (mode) {
            0 -> {
                val initialIndex = MediaListActivity.INITIAL_INDEX

                if (useFolderData) {
                    val vm = activity.getViewModel()

                    val items =
                        vm.folder
                            ?.getFolderData()
                            ?.mediaList

                    // With no folder or no folder data nothing loads, but folderList and
                    // sortedAlbums below are still cleared.
                    items?.let {
                        // A new ArrayList of the folder's entries is passed, so loadMedia does not
                        // receive the folder's own list object.
                        vm.folder?.loadMedia(
                            activity,
                            ArrayList(it)
                        )
                    }

                    vm.folderList = null
                    vm.sortedAlbums = null

                } else {
                    val vm = activity.getViewModel()

                    // The !! throws NullPointerException when the task was built with a null
                    // mediaList.
                    vm.folder?.loadMedia(
                        activity,
                        mediaList!!
                    )

                    vm.folderList = null
                    vm.sortedAlbums = null
                }

                activity.controller3?.refresh()
            }

            else -> {
                val initialIndex = MediaListActivity.INITIAL_INDEX

                if (useFolderData) {
                    val vm = activity.getViewModel()

                    val folderMedia =
                        vm.folder?.getFolderData()?.mediaList

                    if (folderMedia != null) {
                        vm.folder?.onMediaSelected(activity, folderMedia)
                    }

                } else {
                    val vm = activity.getViewModel()

                    vm.folder?.onMediaSelected(activity, mediaList!!)

                }
                activity.controller3?.refresh()
            }
        }
    }
}
