package album.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisafen.common.media.data.FolderData

/**
 * Folder cell of the folder picker (FolderSelectAdapter mode 0); a chosen folder shows its check
 * mark and a slightly shrunk cover.
 */
class FolderHolder(val adapter: FolderSelectAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val coverView: ImageView = view.findViewById(R.id.iv_cover)
    val nameView: TextView = view.findViewById(R.id.tv_name)
    val countView: TextView = view.findViewById(R.id.tv_count)
    val checkView: View = view.findViewById(R.id.iv_check)
    var folderData: FolderData? = null

    fun refresh() {
        val chosen = folderData != null && (adapter.selection as HashSet<*>).contains(folderData)
        checkView.visibility = if (chosen) View.VISIBLE else View.GONE
        val scale = if (chosen) 0.95f else 1f
        coverView.scaleX = scale
        coverView.scaleY = scale
    }
}
