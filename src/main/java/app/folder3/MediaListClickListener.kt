/*
 * Routes clicks on the media list screen to one of several behaviours chosen by the integer action
 * fixed at construction. One action builds an options dialog whose entries are enabled from the
 * current folder's data and busy state. That dialog is stored back on the activity, so the next
 * options click can dismiss it first.
 */
package app.folder3

import android.view.View
import app.gallery.dialog.GalleryOptionsDialog
import app.media2.FolderType
import app.pageswitch.SecretImporter
import com.bumptech.glide.d_2
import com.brisafen.common.media.data.FolderData
import com.brisafen.secret.ui.folder.medialist.MediaListActivity

class MediaListClickListener(val activity: MediaListActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            2 -> {
                activity.importer.selectAlbumFolder(activity.viewModel.currentFolderData, null)
            }
            1 -> {
                (activity.dialogHelper)?.dismiss()
                val isSecretRecycleBin = activity.folderType == FolderType.SECRET_TRASH
                val isAlbumsDisable = activity.folderType == FolderType.SECRET_DEFAULT
                val session = activity.viewModel.folderInfo
                // Each flag is false when folderInfo or its data is null, or the session is busy.
                // Details also need at least one media item and a folder type other than SHARE,
                // SECRET_DEFAULT or SECRET_ALL, so an empty or null media list gives size 0 and
                // disables details.
                val isDetailEnable = session != null && (session.data as FolderData?)?.let {
                    (it.mediaList?.size ?: 0) > 0
                            && it.folderType != FolderType.SHARE
                            && it.folderType != FolderType.SECRET_DEFAULT
                            && it.folderType != FolderType.SECRET_ALL
                            && !session.isBusy()
                } ?: false
                val isRenameEnable = session != null && (session.data as FolderData?)?.let {
                    !session.isBusy()
                } ?: false
                val isChangeCoverEnable = session != null && (session.data as FolderData?)?.let {
                    it.coverImage != null && !session.isBusy()
                } ?: false
                // Set-as-top is enabled only when the folder's isSetTop is already true.
                val isSetAsTopEnable = session != null && !session.isBusy()
                        && (session.data as FolderData?)?.isSetTop == true
                val dialog = GalleryOptionsDialog(
                    activity,
                    isDetailEnable,
                    isRenameEnable,
                    isChangeCoverEnable,
                    isSecretRecycleBin,
                    isSecretRecycleBin,
                    !isSecretRecycleBin && !isAlbumsDisable,
                    isSetAsTopEnable,
                    MediaListCallback(activity, 4)
                )
                activity.dialogHelper = dialog
                d_2.G(dialog)
            }
            else -> {
                // Any action other than 0, 1 or 2 scrolls the media list back to its first item.
                activity.binding.rvMedia.scrollToPosition(0)
            }
        }
    }
}
