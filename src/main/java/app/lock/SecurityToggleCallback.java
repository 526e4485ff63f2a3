/*
 * Reacts to a Boolean result for a security setting. A true result calls owner.f with the opposite
 * of enable. A false result replaces the owner's current CountdownDialog with a new one whose
 * texts and positive action depend on enable. The dialog is kept in owner.g_2, so the next call
 * can hand the old one to d_2.F before a new one is built.
 */
package app.lock;

import app.function.OneArgFunction;

import androidx.appcompat.widget.k1_2;

import app.ui.dialog.CountdownDialog;

import com.brisafen.lock.LockActivity;

import kotlin.Unit;

public final class SecurityToggleCallback implements OneArgFunction {
    public final k1_2 owner;
    public final boolean enable;

    public SecurityToggleCallback(k1_2 owner, boolean z2) {
        this.owner = owner;
        this.enable = z2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean. A null argument fails here on unboxing.
        boolean z2 = ((Boolean) obj).booleanValue();
        k1_2 owner = this.owner;
        boolean enable = this.enable;
        if (z2) {
            owner.f(!enable);
        } else if (enable) {
            CountdownDialog dialog = (CountdownDialog)owner.g_2;
            // The null check covers the first call, when no dialog has been stored in g_2 yet.
            if (dialog != null) {
                com.bumptech.glide.d_2.F(dialog);
            }

            LockActivity activity = (LockActivity)owner.a_4;
            CountdownDialog dialog2 = new CountdownDialog(activity);
            dialog2.title = activity.getString(2131951678);
            dialog2.message = activity.getString(2131951677);
            // When enable is true, the positive button runs LockMoreMenuHandler kind 5. The other
            // branch uses kind 0.
            dialog2.onPositive = new LockMoreMenuHandler(owner, 5);

            // The new dialog is stored before d_2.G is called, so g_2 always refers to the latest
            // dialog.
            owner.g_2 = dialog2;
            com.bumptech.glide.d_2.G(dialog2);
        } else {
          CountdownDialog dialog3 = (CountdownDialog)owner.g_2;
            if (dialog3 != null) {
                com.bumptech.glide.d_2.F(dialog3);
            }

            LockActivity activity = (LockActivity)owner.a_4;
            CountdownDialog dialog4 = new CountdownDialog(activity);
            dialog4.title = activity.getString(2131951682);
            dialog4.message = activity.getString(2131951681);
            dialog4.onPositive = new LockMoreMenuHandler(owner, 0);

            owner.g_2 = dialog4;
            com.bumptech.glide.d_2.G(dialog4);
        }

        return Unit.INSTANCE;
    }
}
