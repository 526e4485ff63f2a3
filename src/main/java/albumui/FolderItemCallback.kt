package albumui

import album.viewmodel.AlbumViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.dialog.InputDialog
import app.function.OneArgFunction
import app.rules.MediaCache
import com.brisafen.album.FolderSelectActivity
import com.brisafen.album.R
import com.brisafen.common.media.data.FolderData
import folderselect.ItemCallback
import java.util.regex.Pattern
import toast.ToastHelper

/**
 * Kind 0 is the folder picker's header: it asks for the name of a new folder, which is put first
 * in the grid and chosen. Kind 1 creates the picker's AlbumViewModel for its lazy holder.
 */
class FolderItemCallback(val activity: FolderSelectActivity, val kind: Int) : ItemCallback {

    override fun invoke(): Any = when (kind) {
        0 -> {
            activity.folderClickListener?.dismiss()
            val dialog = InputDialog(activity)
            dialog.title = activity.getString(R.string.album_new_folder)
            dialog.hint = activity.getString(R.string.album_folder_name_hint)
            dialog.callback = OneArgFunction { name -> createFolder(name as String) }
            activity.folderClickListener = dialog
            dialog.show()
            Unit
        }
        else -> ViewModelProvider(activity)[AlbumViewModel::class.java]
    }

    /**
     * Characters that a folder name can't hold are dropped; an empty result or the name of an
     * existing folder creates nothing.
     */
    private fun createFolder(name: String): Boolean {
        val fixedName = Pattern.compile("[/\\\\:*?\"<>|]").matcher(name.trim()).replaceAll("")
        if (fixedName.isEmpty()) return false
        if (MediaCache.folderMap[fixedName] != null) {
            ToastHelper.show(activity.getString(R.string.album_folder_exists))
            return false
        }
        val adapter = activity.folderAdapter ?: return false
        val folder = FolderData(fixedName, null, isCreateByOwner = true)
        val folders = adapter.folders ?: ArrayList<FolderData>().also { adapter.folders = it }
        folders.add(0, folder)
        adapter.notifyDataSetChanged()
        adapter.select(folder)
        return true
    }
}
