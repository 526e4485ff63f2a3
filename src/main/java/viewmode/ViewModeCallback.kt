package viewmode

import app.callbacks.HomeActionHandler
import app.callbacks.HomeMediaController
import app.callbacks.MediaAdapter
import app.selection.SelectionCallbacks
import com.brisafen.common.media.data.MediaData

/**
 * Drag selection over the photo page's grid: media cells can be selected, date headers not. Every
 * change of the selection is shown at once and its size goes to the selection bar.
 */
class ViewModeCallback(val adapter: MediaAdapter, val presenter: HomeMediaController) : SelectionCallbacks {

    private fun mediaAt(position: Int): MediaData? = adapter.items?.getOrNull(position)?.mediaData

    override fun isEnabled(position: Int): Boolean = mediaAt(position) != null

    override fun isSelected(position: Int): Boolean {
        val media = mediaAt(position) ?: return false
        return adapter.selectedSet?.contains(media) == true
    }

    override fun onSelectionChanged(position: Int, selected: Boolean) {
        val media = mediaAt(position) ?: return
        val set = adapter.selectedSet ?: HashSet<MediaData>().also { adapter.selectedSet = it }
        if (selected) set.add(media) else set.remove(media)
        adapter.notifyItemChanged(position)
        HomeActionHandler(presenter, 0).invoke(set.size)
    }

    override fun onSelectionReset() {
        adapter.selectedSet?.clear()
        adapter.notifyDataSetChanged()
        HomeActionHandler(presenter, 0).invoke(0)
    }
}
