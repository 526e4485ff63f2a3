/*
 * Holds one folder row's cover, marker, title and count views, which FolderAdapter fills when
 * binding positions from 2 on.
 */
package app.folder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class FolderViewHolder(val adapter: FolderAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val coverView: ImageView = view.requireViewById(2131362361)
    val checkedView: ImageView = view.requireViewById(2131362333)
    val titleView: TextView = view.requireViewById(2131363135)
    val countView: TextView = view.requireViewById(2131363134)
}
