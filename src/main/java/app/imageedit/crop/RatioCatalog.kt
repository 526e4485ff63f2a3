package app.imageedit.crop

import com.brinelin.image.R

/**
 * The crop panel's ratios, free first, and the one chosen in it.
 */
class RatioCatalog {

    var selectedRatio: CropRatio? = null

    companion object {
        @JvmField
        val ratios: ArrayList<CropRatio> = arrayListOf(
            CropRatio(0, 0, R.drawable.ic_crop_ratio),
            CropRatio(1, 1, R.drawable.ic_crop_ratio),
            CropRatio(3, 4, R.drawable.ic_crop_ratio),
            CropRatio(4, 3, R.drawable.ic_crop_ratio),
            CropRatio(9, 16, R.drawable.ic_crop_ratio),
            CropRatio(16, 9, R.drawable.ic_crop_ratio),
            CropRatio(2, 3, R.drawable.ic_crop_ratio),
            CropRatio(3, 2, R.drawable.ic_crop_ratio)
        )
    }
}
