package collage

import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region

/**
 * One photo slot of a layout. refreshSize builds path and bounds in pixels for a collage of the
 * given size.
 */
abstract class Cell {
    var path: Path? = null
    var bounds: RectF? = null

    /**
     * Touch area, built from path on first use.
     */
    var region: Region? = null

    /**
     * What is kept for the current shape; dropping it makes the next touch rebuild the region.
     */
    var cache: Region?
        get() = region
        set(value) {
            region = value
        }

    abstract fun copy(): Cell

    abstract fun refreshSize(margin: Float, width: Int, cornerRadius: Float, height: Int)
}
