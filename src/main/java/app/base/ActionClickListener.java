/*
 * Routes a click to one of three PermissionDialog actions chosen by the code given at
 * construction: 0 opens media-management settings, 1 dismisses without a reminder, and any other
 * value dismisses with one.
 */
package app.base;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final PermissionDialog owner;

    public ActionClickListener(PermissionDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PermissionDialog.openManageMediaSettings(this.owner);
                break;
            case 1:
                PermissionDialog.dismissWithoutReminder(this.owner);
                break;
            default:
                PermissionDialog.dismissWithReminder(this.owner);
                break;
        }
    }
}
