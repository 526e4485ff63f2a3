/*
 * Keeps a folder cell's adapter and looks up its icon, name, count and more views once, so binding
 * code can reuse them without repeated view lookups.
 */
package secret.folder.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import album.adapter.MediaCallbackHolder

import com.brisafen.secret.R

class FolderViewHolder(val adapter: MediaCallbackHolder, view: View) : RecyclerView.ViewHolder(view) {
    val iconView: ImageView = itemView.findViewById(R.id.icon_iv)
    val nameView: TextView = itemView.findViewById(R.id.name_tv)
    val countView: TextView = itemView.findViewById(R.id.count_tv)
    val moreView: ImageView = itemView.findViewById(R.id.more_iv)
}
