package albumui

import androidx.recyclerview.widget.GridLayoutManager
import com.brisafen.album.FolderSelectActivity

/**
 * The folder grid's header (first row) and footer (last row) span the whole width; folders take one
 * column each.
 */
class FolderSpanListener(val activity: FolderSelectActivity, val kind: Int) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val count = activity.folderAdapter?.itemCount ?: 0
        return if (position == 0 || position == count - 1) SPAN_COUNT else 1
    }

    companion object {
        const val SPAN_COUNT = 3
    }
}
