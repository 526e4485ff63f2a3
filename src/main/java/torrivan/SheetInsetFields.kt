package torrivan

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The bottom sheet's window-inset state under the short names the insets listener uses. The
 * library keeps these fields private, so they are read and written by reflection on the real
 * behavior: w is insetTop, v insetBottom, m gestureInsetBottom; o, p, q pad the bottom, left and
 * right by the system insets, s, t, u set the left, right and top margins from them.
 */
private fun sheetField(name: String) =
    BottomSheetBehavior::class.java.getDeclaredField(name).apply { isAccessible = true }

internal var BottomSheetBehavior<*>.w: Int
    get() = sheetField("insetTop").getInt(this)
    set(value) = sheetField("insetTop").setInt(this, value)

internal var BottomSheetBehavior<*>.v: Int
    get() = sheetField("insetBottom").getInt(this)
    set(value) = sheetField("insetBottom").setInt(this, value)

internal var BottomSheetBehavior<*>.m: Int
    get() = sheetField("gestureInsetBottom").getInt(this)
    set(value) = sheetField("gestureInsetBottom").setInt(this, value)

internal val BottomSheetBehavior<*>.o: Boolean
    get() = sheetField("paddingBottomSystemWindowInsets").getBoolean(this)

internal val BottomSheetBehavior<*>.p: Boolean
    get() = sheetField("paddingLeftSystemWindowInsets").getBoolean(this)

internal val BottomSheetBehavior<*>.q: Boolean
    get() = sheetField("paddingRightSystemWindowInsets").getBoolean(this)

internal val BottomSheetBehavior<*>.s: Boolean
    get() = sheetField("marginLeftSystemWindowInsets").getBoolean(this)

internal val BottomSheetBehavior<*>.t: Boolean
    get() = sheetField("marginRightSystemWindowInsets").getBoolean(this)

internal val BottomSheetBehavior<*>.u: Boolean
    get() = sheetField("marginTopSystemWindowInsets").getBoolean(this)

/** Recomputes the peek height from the new insets, without animating (updatePeekHeight(false)). */
internal fun BottomSheetBehavior<*>.P() {
    BottomSheetBehavior::class.java.getDeclaredMethod("updatePeekHeight", Boolean::class.javaPrimitiveType)
        .apply { isAccessible = true }
        .invoke(this, false)
}
