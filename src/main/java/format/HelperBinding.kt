package format

/**
 * The format of a media track as a builder describes it: its id, sample mime type, selection
 * flags, language, caption channel and codec initialization data.
 */
class HelperBinding(builder: HelperBindingBuilder) {
    val id = builder.id
    val mimeType = builder.mimeType
    val selectionFlags = builder.selectionFlags
    val language = builder.language
    val accessibilityChannel = builder.accessibilityChannel
    val initializationData = builder.initializationData
}
