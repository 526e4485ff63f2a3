package mediascan

/**
 * One row of a media store scan, as the image cache reads it.
 */
data class MediaItem(
    val uri: String,
    val path: String?,
    val albumName: String?,
    val displayName: String,
    val dateAdded: Long,
    val dateModified: Long,
    val size: Long,
    val duration: String?,
    val bucketId: String?
)
