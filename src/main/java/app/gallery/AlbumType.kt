package app.gallery

/**
 * Which lists a gallery page shows: folders, images or videos.
 */
enum class AlbumType {
    ALBUM,
    IMAGE,
    VIDEO;

    companion object {
        /** The folder list under the name the folder pages use. */
        @JvmField
        val ALBUMS = ALBUM
    }
}
