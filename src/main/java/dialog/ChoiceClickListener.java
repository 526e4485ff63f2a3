/*
 * Routes a click on the three-choice SecuritySettingsDialog. For ids 0 to 2 it passes the dialog
 * to d_2.F and then sends a choice number through the dialog's state handler. Any other id passes
 * the dialog to d_2.F and reports nothing.
 */
package dialog;

import app.callbacks.SecuritySettingsDialog;
import app.home.nav.UiEventHandler;

import android.view.View;

public final class ChoiceClickListener implements View.OnClickListener {

    /** 0, 1 and 2 dismiss and report choice 1, 2 or 3; any other value only dismisses. */
    public final int actionId;
    public final SecuritySettingsDialog dialog;

    public ChoiceClickListener(SecuritySettingsDialog securitySettingsDialog, int actionId) {
        this.actionId = actionId;
        this.dialog = securitySettingsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Integer num;
        // The reported number is always actionId plus one; for example, a listener built with 2
        // sends 3.
        switch (actionId) {
            // The dialog's state is cast to UiEventHandler at click time in each choice case, so a
            // state of another non-null type throws ClassCastException here rather than when the
            // listener is created.
            case 0:
                SecuritySettingsDialog securitySettingsDialog = this.dialog;
                com.bumptech.glide.d_2.F(securitySettingsDialog);
                num = 1;
                ((UiEventHandler) securitySettingsDialog.state).invoke(num);
                return;
            case 1:
                SecuritySettingsDialog securitySettingsDialog2 = this.dialog;
                com.bumptech.glide.d_2.F(securitySettingsDialog2);
                num = 2;
                ((UiEventHandler) securitySettingsDialog2.state).invoke(num);
                return;
            case 2:
                SecuritySettingsDialog securitySettingsDialog3 = this.dialog;
                com.bumptech.glide.d_2.F(securitySettingsDialog3);
                num = 3;
                ((UiEventHandler) securitySettingsDialog3.state).invoke(num);
                return;
            default:
                com.bumptech.glide.d_2.F(this.dialog);
                return;
        }
    }
}
