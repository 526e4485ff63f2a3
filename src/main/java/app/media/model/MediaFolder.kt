package app.media.model

import com.brisafen.common.media.data.MediaData

/**
 * The items of one folder of a scan, by path in the order they were added.
 */
class MediaFolder(val name: String) {
    val mediaMap: LinkedHashMap<String, MediaData> = LinkedHashMap()
}
