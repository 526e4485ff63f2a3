package compat

import android.content.Context
import androidx.core.content.ContextCompat

/** A colour resource, resolved for the context's theme. */
object ColorLoader {
    @JvmStatic
    fun load(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
