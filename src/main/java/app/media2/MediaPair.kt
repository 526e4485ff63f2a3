/*
 * Holds the current and the last MediaData together as one value.
 */
package app.media2

import com.brisafen.common.media.data.MediaData

class MediaPair(
    val curMediaData: MediaData,
    val lastMediaData: MediaData
)
