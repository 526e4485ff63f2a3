/*
 * Routes a click on an ExitDialog by actionId. Case 0 passes the dialog to d_2.F and then invokes
 * the dialog's callback. Every other id stops after d_2.F, so the callback never runs for them.
 */
package dialog;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    /** 0 runs the dialog's callback after dismissing; any other value only dismisses. */
    public final int actionId;
    public final ExitDialog dialog;

    public ActionClickListener(ExitDialog exitDialog, int actionId) {
        this.actionId = actionId;
        this.dialog = exitDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                ExitDialog exitDialog = this.dialog;
                com.bumptech.glide.d_2.F(exitDialog);
                // The callback field is read from the dialog at click time, so a callback swapped
                // in after this listener was built is the one invoked.
                exitDialog.callback.invoke();
                return;
            default:
                ExitDialog exitDialog2 = this.dialog;
                com.bumptech.glide.d_2.F(exitDialog2);
                return;
        }
    }
}
