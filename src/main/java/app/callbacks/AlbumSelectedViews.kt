package app.callbacks

import albumbinding.AlbumSelectedBinding
import com.brisafen.common.scaleview.ScaleImageLinearLayout
import com.brisafen.home.R

/**
 * The preview of the album picker screen that opens a tapped picture with a zoom from its cell,
 * found in the screen's layout by its id; null where the layout has none.
 */
val AlbumSelectedBinding.scaleImage: ScaleImageLinearLayout?
    get() = root.findViewById(R.id.scale_image)
