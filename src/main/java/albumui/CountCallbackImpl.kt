package albumui

import album.core.RepeatListener
import album.model.ItemSelection
import com.brisafen.album.AlbumRepeatActivity

/**
 * Kind 0 reloads the repeat picker's folders when the media store changes; kind 1 removes a
 * chosen entry from the strip, one copy of its media less in the grid.
 */
class CountCallbackImpl(val activity: AlbumRepeatActivity, val kind: Int) : RepeatListener, (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        activity.loadFolders(false)
        return Unit
    }

    override fun deleteClick(item: ItemSelection) {
        val adapter = activity.mediaAdapter ?: return
        if (!adapter.selectedItems.remove(item)) return
        val count = adapter.counts[item.media] ?: 0
        if (count > 1) {
            adapter.counts[item.media] = count - 1
        } else {
            adapter.counts.remove(item.media)
        }
        adapter.notifyDataSetChanged()
        activity.updateSelection(false)
    }
}
