package app.base

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Base of the app's bottom sheets; the subclasses set their own content.
 */
open class BaseBottomSheetDialog(context: Context) : BottomSheetDialog(context)
