package presenter

import app.recommend.RecommendItem
import com.brisafen.common.media.data.MediaData

/**
 * The items of the preview screen and what it keeps while they are shown: the page to start at
 * and the helpers for locking and file actions once made.
 */
class PreviewPresenter {

    /** The items shown, one per page. */
    @JvmField
    val items: ArrayList<Any?> = ArrayList()

    /** Setting the list shows its items. */
    var dataList: List<*>? = null
        set(value) {
            field = value
            items.clear()
            if (value != null) items.addAll(value)
        }

    /** The page shown first. */
    @JvmField
    var position: Int = 0

    /** The items under the name that the download observer matches a changed item in. */
    val downloadItems: ArrayList<Any?>
        get() = items

    @JvmField
    var lockHelper: Any? = null

    @JvmField
    var mediaActions: Any? = null

    /** The local media of the item on page index, or null when it has none or is out of range. */
    fun getMediaData(index: Int): MediaData? = (items.getOrNull(index) as RecommendItem?)?.media

    fun mediaAt(index: Int): MediaData? = getMediaData(index)

    fun removeItemAt(index: Int) {
        if (index in items.indices) items.removeAt(index)
    }

    fun isEmpty(): Boolean = items.isEmpty()
}
