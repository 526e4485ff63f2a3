package format

import com.google.android.exoplayer2.Format

/**
 * The format of a media track as a builder describes it: its id, sample mime type, selection
 * flags, language, caption channel and codec initialization data.
 */
class HelperBinding(builder: Format.Builder) {
    private val format: Format = builder.build()
    val id = format.id
    val mimeType = format.sampleMimeType
    val selectionFlags = format.selectionFlags
    val language = format.language
    val accessibilityChannel = format.accessibilityChannel
    val initializationData = format.initializationData
}
