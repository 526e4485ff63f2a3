/*
 * The ratio list lives in the companion and is shared by every catalog, while each catalog holds
 * its own selection.
 */
package app.imageedit.crop

import com.brinelin.image.R

/**
 * The crop panel's ratios, free first, and the one chosen in it.
 */
class RatioCatalog {

    /**
     * Null at start; nothing here ties it to an entry of ratios.
     */
    var selectedRatio: CropRatio? = null

    companion object {
        /**
         * Mutable and shared; entry 0 is free (rate 0), and 3:4 gives rate 4/3, about 1.33.
         */
        @JvmField
        val ratios: ArrayList<CropRatio> = arrayListOf(
            CropRatio(0, 0, R.drawable.ic_crop_ratio, R.string.ratio_text_free),
            CropRatio(1, 1, R.drawable.ic_crop_ratio, R.string.ratio_text_1_1),
            CropRatio(3, 4, R.drawable.ic_crop_ratio, R.string.ratio_text_3_4),
            CropRatio(4, 3, R.drawable.ic_crop_ratio, R.string.ratio_text_4_3),
            CropRatio(9, 16, R.drawable.ic_crop_ratio, R.string.ratio_text_9_16),
            CropRatio(16, 9, R.drawable.ic_crop_ratio, R.string.ratio_text_16_9),
            CropRatio(2, 3, R.drawable.ic_crop_ratio, R.string.ratio_text_2_3),
            CropRatio(3, 2, R.drawable.ic_crop_ratio, R.string.ratio_text_3_2)
        )
    }
}
