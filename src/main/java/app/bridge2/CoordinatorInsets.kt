package app.bridge2

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat

/**
 * The coordinator layout's own record of the insets last applied to it and of whether it paints
 * the status bar background. The layout keeps both in private fields, so they are reached through
 * reflection.
 */
private val lastInsetsField = CoordinatorLayout::class.java.getDeclaredField("mLastInsets").apply {
    isAccessible = true
}

private val drawStatusBarField = CoordinatorLayout::class.java.getDeclaredField("mDrawStatusBarBackground").apply {
    isAccessible = true
}

internal var CoordinatorLayout.mLastInsets: WindowInsetsCompat?
    get() = lastWindowInsets
    set(value) {
        lastInsetsField.set(this, value)
    }

internal var CoordinatorLayout.mDrawStatusBarBackground: Boolean
    get() = drawStatusBarField.getBoolean(this)
    set(value) {
        drawStatusBarField.setBoolean(this, value)
    }
