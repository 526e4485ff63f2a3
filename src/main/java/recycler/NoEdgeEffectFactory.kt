package recycler

import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView

/**
 * Edge effects that draw nothing, so the list shows no glow or stretch at its ends.
 */
class NoEdgeEffectFactory : RecyclerView.EdgeEffectFactory() {

    override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect =
        object : EdgeEffect(view.context) {
            override fun draw(canvas: android.graphics.Canvas): Boolean = false
        }
}
