package dialogs

import android.app.Dialog
import android.content.Context

/**
 * A dialog that tells the user something; a posted task may close it with a toast.
 */
open class MessageDialog(context: Context, themeResId: Int = 0) : Dialog(context, themeResId)
