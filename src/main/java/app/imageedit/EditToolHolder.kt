/*
 * Bundles one edit tool's container, icon and label with its NavTab owner, which may be null.
 */
package app.imageedit

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView

class EditToolHolder(
    val owner: NavTab?,
    val parentView: LinearLayout,
    val imgView: AppCompatImageView,
    val textView: TextView
)
