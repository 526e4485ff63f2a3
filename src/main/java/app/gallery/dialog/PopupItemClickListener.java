/*
 * Forwards a click on one entry of the options dialog to the dialog's listener as a MenuAction,
 * with the entry fixed by the kind number given at construction. The dialog is then passed to
 * d_2.F. The listener must be a MediaListCallback, since every branch casts it. Kind numbers do
 * not follow the enum's order: 2 maps to RENAME and 4 maps to COLUMNS.
 */
package app.gallery.dialog;

import app.dispatch.TaskRunnable;

import android.view.View;

import com.bumptech.glide.d_2;

public final class PopupItemClickListener implements View.OnClickListener {

    /**
     * Dialog whose listener receives the action and whose pin flag and handler are used for the
     * pin entry.
     */
    public final GalleryOptionsDialog menu;
    public final int kind;

    public PopupItemClickListener(GalleryOptionsDialog albumOptionsDialog, int kind) {
        this.kind = kind;
        this.menu = albumOptionsDialog;
    }

    @Override
    public final void onClick(View view) {
        GalleryOptionsDialog albumOptionsDialog;

        switch (kind) {
            case 0: {
                albumOptionsDialog = this.menu;
                ((MediaListCallback)albumOptionsDialog.listener).invoke(MenuAction.SELECT);
                d_2.F(albumOptionsDialog);
                break;
            }
            case 1: {
                albumOptionsDialog = this.menu;
                ((MediaListCallback)albumOptionsDialog.listener).invoke(MenuAction.SORT);
                d_2.F(albumOptionsDialog);
                break;
            }
            case 2:
                albumOptionsDialog = this.menu;
                ((MediaListCallback)albumOptionsDialog.listener).invoke(MenuAction.RENAME);
                d_2.F(albumOptionsDialog);
                break;
            case 3:
                albumOptionsDialog = this.menu;
                ((MediaListCallback)albumOptionsDialog.listener).invoke(MenuAction.SLIDE_SHOW);
                d_2.F(albumOptionsDialog);
                break;
            case 4:
                albumOptionsDialog = this.menu;
                ((MediaListCallback)albumOptionsDialog.listener).invoke(MenuAction.COLUMNS);
                d_2.F(albumOptionsDialog);
                break;
            case 5:
                albumOptionsDialog = this.menu;
                ((MediaListCallback)albumOptionsDialog.listener).invoke(MenuAction.CLEAR_COVER);
                d_2.F(albumOptionsDialog);
                break;
            // The pin entry flips isPinned and refreshes the pin display before notifying the
            // listener, so the dialog already shows the new state when PIN_FOLDER is handled.
            // Rather than calling d_2.F at once, it posts a TaskRunnable of kind 7 on the dialog's
            // handler to run after 300 ms.
            case 6:
                {
                    albumOptionsDialog = this.menu;
                    albumOptionsDialog.isPinned  = !albumOptionsDialog.isPinned;
                    albumOptionsDialog.updatePinState();
                    ((MediaListCallback)albumOptionsDialog.listener).invoke(MenuAction.PIN_FOLDER);
                    albumOptionsDialog.handler.postDelayed(new TaskRunnable(albumOptionsDialog, 7), 300L);
                    break;
                }
            case 7:
                albumOptionsDialog = this.menu;
                ((MediaListCallback)albumOptionsDialog.listener).invoke(MenuAction.RESTORE_ALL);
                d_2.F(albumOptionsDialog);
                break;
            // Any kind outside 0 to 7 sends CLEAR_ALL.
            default:
                albumOptionsDialog = this.menu;
                ((MediaListCallback)albumOptionsDialog.listener).invoke(MenuAction.CLEAR_ALL);
                d_2.F(albumOptionsDialog);
                break;
        }
    }

    
}
