/*
 * Holds the views of one collage item row: container, image, label and item.
 */
package app.collage

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView

class ItemViewHolder(
    val view: CollageItem?,
    val parentView: LinearLayout,
    val imgView: AppCompatImageView,
    val textView: TextView)
