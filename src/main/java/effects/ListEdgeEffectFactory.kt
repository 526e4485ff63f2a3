package effects

import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView

/**
 * Edge effects of the media lists: the glow at an edge that the list is pulled past, in the
 * list's own edge colour.
 */
class ListEdgeEffectFactory : RecyclerView.EdgeEffectFactory() {
    override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect = EdgeEffect(view.context)
}
