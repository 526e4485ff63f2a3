package sheet

import android.content.Context
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet dialog that keeps the callback which pads its sheet below the status bar, so a
 * new one can replace it when the insets change.
 */
open class SheetDialog @JvmOverloads constructor(context: Context, theme: Int = 0) : BottomSheetDialog(context, theme) {

    @JvmField
    var insetsCallback: InsetsCallback? = null

    /** The sheet's frame, once the content is set. */
    val sheet: FrameLayout?
        get() = findViewById(com.google.android.material.R.id.design_bottom_sheet)
}

/**
 * The behavior's list of sheet callbacks. The behavior keeps it to itself and offers only add and
 * remove; the list is read as it is, so a callback is never registered twice.
 */
@Suppress("UNCHECKED_CAST")
val BottomSheetBehavior<*>.W: ArrayList<BottomSheetBehavior.BottomSheetCallback?>
    get() {
        val field = BottomSheetBehavior::class.java.getDeclaredField("callbacks")
        field.isAccessible = true
        return field.get(this) as ArrayList<BottomSheetBehavior.BottomSheetCallback?>
    }
