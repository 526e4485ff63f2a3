package collage.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.collage.EditPanelAction
import app.collage.EditPanelCallback
import com.callevex.collage.CollageActivity
import com.callevex.collage.R
import com.google.android.gms.internal.play_billing.B_2

/**
 * The bar that edits the chosen picture of a collage: turn it a quarter, mirror it, flip it, or
 * close the bar. Its content view is added to container while it shows.
 */
class CollageEditPanel(
    val activity: CollageActivity,
    val container: ViewGroup,
    val onAction: EditPanelAction,
    val onClose: EditPanelCallback
) {
    val contentView: View = LayoutInflater.from(activity).inflate(R.layout.view_collage_edit, container, false)

    var isShowing = false

    init {
        B_2.K(contentView.findViewById(R.id.iv_edit_rotate), 100L) { onAction.invoke(EditPanelAction.ROTATE) }
        B_2.K(contentView.findViewById(R.id.iv_edit_mirror), 100L) { onAction.invoke(EditPanelAction.MIRROR) }
        B_2.K(contentView.findViewById(R.id.iv_edit_flip), 100L) { onAction.invoke(EditPanelAction.FLIP) }
        B_2.K(contentView.findViewById(R.id.iv_edit_close), 100L) { onClose.invoke() }
    }
}
