/*
 * Holds the two button rows shown in the folder list's first row, which FolderAdapter wires at
 * position 0.
 */
package app.folder

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

class ActionViewHolder(val adapter: FolderAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val addButtons: LinearLayout = view.requireViewById(2131362412)
    val sortButtons: LinearLayout = view.requireViewById(2131362517)
}
