/*
 * Describes one layout edit option: its LayoutModeType, a preview id and a text resource id.
 */
package collage

class ImageEditParams(
    val type: LayoutModeType,
    val previewId: Int,
    val textIdRes: Int
) {
    override fun toString(): String {
        return "ImageEdit(" +
                "type=$type, " +
                "previewId=$previewId, " +
                "textIdRes=$textIdRes)"
    }
}
