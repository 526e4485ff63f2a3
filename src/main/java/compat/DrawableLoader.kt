package compat

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** A drawable resource, resolved for the context's theme; null when it can't be loaded. */
object DrawableLoader {
    @JvmStatic
    fun load(context: Context, drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)
}
