package albumui

import android.view.View
import cache.FolderCache
import com.brisafen.album.AlbumRepeatActivity

/**
 * Title bar buttons of the repeat picker: 0 and 3 open or close the folder list, 1 goes back and 2
 * confirms. The chosen media, repeats included and in the order they were added, travel through
 * FolderCache like the album picker's.
 */
class RepeatClickHandler(val activity: AlbumRepeatActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0, 3 -> activity.setChooseMode(!activity.selected)
            1 -> activity.finish()
            else -> {
                val adapter = activity.mediaAdapter ?: return
                FolderCache.selectedMedia = ArrayList(adapter.selectedItems.map { it.media })
                activity.setResult(activity.resultCode, activity.intent)
                activity.finish()
            }
        }
    }
}
