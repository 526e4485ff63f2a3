package app.folder;

import android.view.View;

/**
 * Click handler for the folder menu popup: kind 0 reports CREATE and any other kind reports SORT.
 * The popup is dismissed before its listener is invoked, so the listener always runs with the menu
 * already closed.
 */
public final class FolderActionListener implements android.view.View.OnClickListener {

    public final int kind;
    public final FolderMenuPopup dialog;

    public FolderActionListener(FolderMenuPopup dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                dialog.listener.invoke(FolderAction.CREATE);
                break;
            default:
                dialog.dismiss();
                dialog.listener.invoke(FolderAction.SORT);
                break;
        }
    }
}
