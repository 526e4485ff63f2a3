/*
 * Looks up the custom size dialog's width and height fields and its ok and cancel buttons once,
 * from the root view it is given.
 */
package dialogviews

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.callevex.collage.R

/**
 * The views of the custom size dialog.
 */
class CollageDialogViews(root: View) {
    val widthText: EditText = root.findViewById(R.id.et_size_width)
    val heightText: EditText = root.findViewById(R.id.et_size_height)
    val okButton: TextView = root.findViewById(R.id.tv_size_ok)
    val cancelButton: TextView = root.findViewById(R.id.tv_size_cancel)
}
