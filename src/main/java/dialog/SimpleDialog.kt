package dialog

import android.app.Dialog
import android.content.Context

/**
 * A plain dialog; the caller sets its content and closes it with dismiss().
 */
open class SimpleDialog(context: Context) : Dialog(context)
