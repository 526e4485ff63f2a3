/*
 * Binds one folder cell of the picker and shows its check mark only while the cell's folder is the
 * adapter's single selection.
 */
package secretselect

import album.adapter.FolderSelectAdapter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisafen.common.media.data.FolderData

/**
 * Folder cell of the secret folder picker (FolderSelectAdapter mode 1), where the selection is one
 * folder.
 */
class SecretFolderHolder(val adapter: FolderSelectAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val coverView: ImageView = view.findViewById(R.id.iv_cover)
    val nameView: TextView = view.findViewById(R.id.tv_name)
    val countView: TextView = view.findViewById(R.id.tv_count)
    val checkView: View = view.findViewById(R.id.iv_check)
    var folderData: FolderData? = null

    fun refresh() {
        // The null check keeps a cell with no folder unchecked even when the selection is also
        // null; a match uses ==, so an equal FolderData counts too.
        val chosen = folderData != null && adapter.selection == folderData
        checkView.visibility = if (chosen) View.VISIBLE else View.GONE
    }
}
