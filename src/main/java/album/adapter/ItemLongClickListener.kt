/*
 * Forwards a long press, with its view and media, to a grid adapter's long-click callback:
 * MediaGridAdapter for kind 0 and MediaGridAdapter2 otherwise.
 */
package album.adapter

import android.view.View
import com.brisafen.common.media.data.MediaData
import androidx.recyclerview.widget.RecyclerView

class ItemLongClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val mediaData: MediaData,
    val kind: Int
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        when (kind) {
            0 -> {
                val callback = (adapter as MediaGridAdapter).longClickCallback
                callback.invoke(view!!, mediaData)
            }
            else -> {
                val callback = (adapter as MediaGridAdapter2).longClickCallback
                callback.invoke(view!!, mediaData)
            }
        }
        // Returning true consumes the press, so no ordinary click follows it.
        return true
    }
}
