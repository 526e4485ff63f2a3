package app.callbacks

/**
 * What a home tab shows: every item, only photos or only videos.
 */
enum class MediaGroupType {
    ALBUMS,
    PHOTOS,
    VIDEOS
}
