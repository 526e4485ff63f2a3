package render

import android.view.View

/**
 * A view that a video player draws into.
 */
interface RenderView {
    val view: View
}
