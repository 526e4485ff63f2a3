package app.home.nav

import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData

/**
 * What the gallery opens with: the media to page through, the index to start at, the album type
 * (the tab numbers GalleryNav names, 5 being the trash), the folder the media came from if any,
 * and the mode (0 for the normal albums, 1 for the secret ones).
 */
class GalleryDataSource(
    val mediaList: ArrayList<MediaData>,
    val startIndex: Int,
    val albumType: Int,
    val folder: FolderData?,
    val mode: Int,
) {

    val items: ArrayList<MediaData>
        get() = mediaList

    val type: Int
        get() = albumType

    /**
     * True when the media come from a trash folder, where they can be restored but not unlocked.
     */
    val isRestricted: Boolean
        get() = isTrashFolder()

    fun isTrashFolder(): Boolean = folder?.isTrashFolder == true

    /** The item at a pager position, null outside the list. */
    fun mediaAt(position: Int): MediaData? = mediaList.getOrNull(position)

    /** The viewer's helper for the current mode's item actions, made on first use. */
    var holder: Any? = null

    /** The file actions (open with, rename, print) of the current mode, made on first use. */
    var fileOperator: Any? = null

    /** Set by a slide show (an album's or a vault folder's): the viewer pages on by itself. */
    var slideShow = false
}
