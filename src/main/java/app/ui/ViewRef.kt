package app.ui

import android.view.View

/**
 * Holds the view an animation resizes.
 */
interface ViewRef {
    val view: View
}
