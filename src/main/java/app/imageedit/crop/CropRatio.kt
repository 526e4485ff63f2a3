package app.imageedit.crop

/**
 * An aspect ratio the crop frame can be held to, width:height; 0:0 leaves the frame free. iconRes
 * is the picture of the ratio in the list and labelRes its name under the picture.
 */
class CropRatio(val width: Int, val height: Int, val iconRes: Int, val labelRes: Int) {

    val isFree: Boolean
        get() = width == 0 || height == 0

    /**
     * Height over width, or 0 for a free frame.
     */
    val rate: Float
        get() = if (isFree) 0f else height.toFloat() / width

    override fun toString(): String = "CropRatio($width:$height)"
}
