package app.callbacks

import android.view.View

/**
 * A row of the folder menu sheet: the sheet closes, then its callback is told the row.
 */
class FolderMenuClickListener(val dialog: SecuritySettingsDialog, val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        (dialog.state as FolderMenuCallback).onMenuItemClick(index)
    }
}
