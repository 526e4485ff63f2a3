/*
 * Wraps TypefaceCompat.createFromFontInfo; impl is one shared instance for callers.
 */
package typefaces

import android.content.Context
import android.graphics.Typeface
import androidx.core.graphics.TypefaceCompat
import fontsupport.FontResult

/**
 * Builds typefaces from fetched font files through TypefaceCompat.
 */
class TypefaceFactory {

    /**
     * Passes no cancellation signal, so the call can't be cut short; the result may be null.
     */
    fun createFromFonts(context: Context, fonts: Array<FontResult>, style: Int): Typeface? =
        TypefaceCompat.createFromFontInfo(context, null, fonts, style)

    companion object {
        @JvmField
        val impl = TypefaceFactory()
    }
}
