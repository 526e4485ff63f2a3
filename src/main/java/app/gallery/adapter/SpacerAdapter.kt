/*
 * A RecyclerView adapter with exactly one item: a full-width row of itemHeight pixels holding a
 * stretched image, shown or hidden according to the visible flag each time it is bound.
 */
package app.gallery.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

class SpacerAdapter(val itemHeight: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Changing this takes effect only at the next bind; nothing here rebinds on its own.
   */
  var visible = false
  /**
   * Last bound row view; null until the first bind.
   */
  var boundView: View? = null

  override fun getItemCount(): Int = 1

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder always returns a GalleryViewHolder.
    boundView = (holder as GalleryViewHolder).itemView
    boundView?.visibility = if (visible) View.VISIBLE else View.GONE
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val res = parent.context
    val image = ImageView(res).apply {
      scaleType = ImageView.ScaleType.FIT_XY
    }
    val container = LinearLayout(res).apply {
      addView(image, res.resources.getDimension(2131167026).toInt(), res.resources.getDimension(2131166516).toInt())
      layoutParams = ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          itemHeight
      )
    }

    return GalleryViewHolder(container)
  }
}
