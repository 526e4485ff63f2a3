package gallery

import androidx.recyclerview.widget.RecyclerView

/**
 * A gallery page with its list, which a posted task scrolls back to the top.
 */
class GalleryScreen(@JvmField val binding: Views) {

    class Views(@JvmField val recyclerView: RecyclerView)
}
