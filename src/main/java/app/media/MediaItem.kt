package app.media

import com.brisafen.common.media.data.MediaData

/**
 * One cell of a media list grouped by day: a medium with the date it is filed under, or, without a
 * medium, the date header that opens a day (isHeader marks the list's top header).
 */
class MediaItem {
    @JvmField
    var mediaData: MediaData? = null

    @JvmField
    var year: Int = 0

    @JvmField
    var month: Int = 0

    @JvmField
    var day: Int = 0

    @JvmField
    var isHeader: Boolean = false
}
