package app.popup

import android.view.View

/**
 * A row of the file options popup: the popup closes, then its callback gets the MoreAction of
 * the row (rows and actions share their order, 0 = lock to 6 = print).
 */
class PopupMenuClickListener(val popup: FileActionPopup, val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        popup.dismiss()
        popup.callback?.invoke(MoreAction.values()[index])
    }
}
