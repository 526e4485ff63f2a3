/*
 * Binds the confirm dialog's layout: the constructor takes the root and four TextViews from the
 * array J0 returns, then calls H0. mDirtyFlags starts at -1; H0 sets it to 1 and calls K0, G0
 * reports whether it is nonzero, and E0 sets it to 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class ConfirmDialogBinding extends androidx.databinding.i_2 {

    public long mDirtyFlags = -1L;

    public ConfirmDialogBinding(View view) {
        // Count 5 covers indexes 0 to 4: 0 is the outer FrameLayout, 1 to 4 come from the binding
        // tags of the layout.
        this(view, androidx.databinding.i_2.J0(view, 5, null, null));
    }

    private ConfirmDialogBinding(View view, Object[] bindings) {
        super(view, 0, null);
        ((FrameLayout) bindings[0]).setTag(null);
        // Slots 1 to 4 must be TextViews in this order (title, message, negative, positive), or
        // the casts throw or the wrong views get bound.
        this.titleText = (TextView) bindings[1];
        this.messageText = (TextView) bindings[2];
        this.negativeButton = (TextView) bindings[3];
        this.positiveButton = (TextView) bindings[4];
        this.L0(view);
        H0();
    }

    @Override
    public final void H0() {
        // H0, G0 and E0 touch the flag only under this object's lock.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.K0();
    }

    @Override
    public final boolean G0() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void E0() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public final TextView titleText;
    public final TextView messageText;
    public final TextView negativeButton;
    public final TextView positiveButton;

}
