package model

import com.brisafen.common.media.data.MediaData

/**
 * One row of a date-grouped media list: a date row (mediaData null, the date set), a media row
 * (mediaData and its date), or the list's header row.
 */
class MediaItem {

    var mediaData: MediaData? = null

    var year: Int = -1

    var month: Int = -1

    var day: Int = -1

    var isHeader: Boolean = false

    override fun toString(): String =
        if (isHeader) "MediaItem(header)" else "MediaItem($year-${month + 1}-$day, ${mediaData?.path})"
}
