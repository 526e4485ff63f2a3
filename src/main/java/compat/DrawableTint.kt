/*
 * setTint holds the only tinting logic; tint and applyTint pass their arguments straight to it, so
 * all three behave the same, and supportsTheme answers false for null.
 */
package compat

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Tints drawables through DrawableCompat; a null drawable is left alone.
 */
object DrawableTint {

    @JvmStatic
    fun setTint(drawable: Drawable?, color: Int) {
        if (drawable != null) DrawableCompat.setTint(drawable, color)
    }

    /**
     * Same effect as setTint, null included.
     */
    @JvmStatic
    fun tint(drawable: Drawable?, color: Int) = setTint(drawable, color)

    @JvmStatic
    fun applyTint(drawable: Drawable?, color: Int) = setTint(drawable, color)

    @JvmStatic
    fun supportsTheme(drawable: Drawable?): Boolean = drawable != null && DrawableCompat.canApplyTheme(drawable)
}
