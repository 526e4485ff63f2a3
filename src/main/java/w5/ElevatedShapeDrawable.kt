package w5

import com.google.android.material.shape.MaterialShapeDrawable

/**
 * A material shape drawable that keeps the elevation its View ancestors add, so the elevation
 * overlay can be tinted for the total height.
 */
open class ElevatedShapeDrawable : MaterialShapeDrawable() {
    /** Whether the theme's elevation overlay is in use. */
    class ElevationOverlay(@JvmField val isOverlayEnabled: Boolean)

    class State {
        /** Null when no overlay is set for this drawable. */
        @JvmField
        var elevationOverlay: ElevationOverlay? = null

        /** The summed elevation of the View ancestors. */
        @JvmField
        var parentElevation = 0f
    }

    @JvmField
    val drawableState = State()

    /** Hands the ancestors' elevation to the material drawable, which redraws with it. */
    fun onElevationChanged() {
        parentAbsoluteElevation = drawableState.parentElevation
    }
}
