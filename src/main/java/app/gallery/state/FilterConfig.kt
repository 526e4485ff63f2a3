package app.gallery.state

import android.graphics.ColorMatrix
import androidx.lifecycle.C_2
import com.brinelin.image.R

/**
 * The image editor's filter state: the filters on offer, the one selected and its strength.
 * Observers of selectedData hear every change of either, so the preview follows the panels.
 */
class FilterConfig {

    val filters = ArrayList<FilterItem>()

    val selectedData = C_2<FilterItem>()

    private var value = 1f

    val selected: FilterItem?
        get() = selectedData.value

    val selectedItem: FilterItem?
        get() = selected

    /** The selected filter, for callers that run only while one is selected. */
    val item: FilterItem
        get() = selected!!

    /** The strength of the selected filter, 0 to 1 for a look, or the adjusted color value. */
    val currentValue: Float
        get() = value

    /**
     * A newly selected filter starts at full strength.
     */
    fun select(item: FilterItem) {
        if (selectedData.value !== item) value = 1f
        selectedData.value = item
    }

    fun setCurrentValue(value: Float) {
        this.value = value
        selectedData.value = selectedData.value
    }

    /**
     * Places a 0..1 slider fraction into min..max.
     */
    fun setCurrentValue(fraction: Float, min: Float, max: Float) {
        setCurrentValue(min + (max - min) * fraction)
    }

    /**
     * True while the selected filter is one that must still be unlocked before saving.
     */
    fun isUnlocked(): Boolean = selected?.unlocked == false

    /** The selected filter as a property: setting it selects the item and tells the observers. */
    var selectedFilter: FilterItem?
        get() = selected
        set(item) {
            selectedData.value = item
        }

    /** The strength of the selected filter, set without telling the observers. */
    var intensity: Float
        get() = value
        set(intensity) {
            value = intensity
        }

    val filterData: C_2<FilterItem>
        get() = selectedData

    /** True while a filter other than the original (the first) is selected. */
    fun isModified(): Boolean = selected != null && selected !== filters.firstOrNull()

    /**
     * The looks on offer: the original first (its slider hidden), then free looks, then pro looks
     * that stay locked until a reward or premium unlocks them. The original starts selected.
     */
    init {
        filters.add(look(0, R.string.i7_filter_original, ColorMatrix(), false))
        filters.add(look(1, R.string.i7_filter_mono, ColorMatrix().apply { setSaturation(0f) }, false))
        filters.add(look(2, R.string.i7_filter_warm, ColorMatrix().apply { setScale(1.15f, 1f, 0.85f, 1f) }, false))
        filters.add(look(3, R.string.i7_filter_cool, ColorMatrix().apply { setScale(0.85f, 1f, 1.15f, 1f) }, false))
        filters.add(look(4, R.string.i7_filter_vivid, ColorMatrix().apply { setSaturation(1.8f) }, true))
        filters.add(look(5, R.string.i7_filter_sepia, ColorMatrix(floatArrayOf(
            0.393f, 0.769f, 0.189f, 0f, 0f,
            0.349f, 0.686f, 0.168f, 0f, 0f,
            0.272f, 0.534f, 0.131f, 0f, 0f,
            0f, 0f, 0f, 1f, 0f)), true))
        selectedData.value = filters[0]
    }

    private fun look(id: Int, label: Int, matrix: ColorMatrix, pro: Boolean): FilterItem =
        FilterItem(id, label, matrix).apply {
            rewarded = pro
            unlocked = !pro
        }
}
