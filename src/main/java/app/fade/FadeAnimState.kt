package app.fade

import android.graphics.drawable.Drawable

/**
 * A fade of an overlay drawable: its alpha follows fadeProgress from 0 to 1.
 */
class FadeAnimState(@JvmField val overlay: Drawable) {
    @JvmField
    var fadeProgress = 0f
}
