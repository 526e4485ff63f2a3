package app.callbacks

import androidx.recyclerview.widget.GridLayoutManager
import app.folder.HomeMediaPanel
import app.gallery.SecretAlbumController
import com.brisafen.home.ui.medialist.MediaListActivity

/**
 * Span sizes of the media and folder grids: a media or folder cell takes one column, and every
 * other row (a date header, the header rows of the folder panel) takes the whole width. Kind 0 is
 * the photo page, 1 the folder panel, 2 a folder's media list, 4 a secret folder's media list;
 * for 3 (the secret album) every row but a media card (view type 3) is a header: the sort bar and
 * the date rows.
 */
class GridSpanLookup(val owner: Any, val spanCount: Int, val kind: Int) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val fullRow = when (kind) {
            0 -> (owner as HomeMediaController).mediaGridAdapter.getItemViewType(position) != 2
            1 -> (owner as HomeMediaPanel).adapter.getItemViewType(position) != 3
            2 -> {
                val adapter = (owner as MediaListActivity).adapter
                adapter != null && adapter.getItemViewType(position) != mediaType(adapter.mode)
            }
            4 -> {
                val adapter = (owner as com.brisafen.secret.ui.folder.medialist.MediaListActivity).mediaAdapter
                adapter != null && adapter.getItemViewType(position) != mediaType(adapter.mode)
            }
            else -> headerType(owner, position)
        }
        return if (fullRow) spanCount else 1
    }

    private fun mediaType(mode: Int): Int = if (mode == 0) 3 else 2

    private fun headerType(owner: Any, position: Int): Boolean =
        (owner as SecretAlbumController).adapter.getItemViewType(position) != 3
}
