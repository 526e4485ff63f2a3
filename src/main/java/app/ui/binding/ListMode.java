/*
 * Builds the countdown dialog's binding straight from its view. The public constructor takes the
 * seven-element array from J0, and the private one casts slots 1 to 6 into the title, message,
 * hint row, hint text and the two buttons. After storing them it calls L0 and then H0, so a new
 * binding starts out dirty.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding of the countdown dialog (countdown_dialog).
 */
public final class ListMode extends androidx.databinding.i_2 {

    /**
     * Starts nonzero at -1; the constructor's H0 call then sets it to 1, and only E0 brings it
     * back to 0.
     */
    public long mDirtyFlags = -1L;

    public ListMode(View view) {
        // Index 0 is the outer FrameLayout; 1 to 6 come from the binding tags of the layout.
        this(view, androidx.databinding.i_2.J0(view, 7, null, null));
    }

    private ListMode(View view, Object[] bindings) {
        super(view, 0, null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvMessage = (TextView) bindings[2];
        this.layoutHint = (LinearLayout) bindings[3];
        this.tvHint = (TextView) bindings[4];
        this.tvCancel = (TextView) bindings[5];
        this.tvConfirm = (TextView) bindings[6];
        this.L0(view);
        H0();
    }

    @Override
    public final void H0() {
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

    public final TextView tvTitle;
    public final TextView tvMessage;
    public final LinearLayout layoutHint;
    public final TextView tvHint;
    public final TextView tvCancel;
    public final TextView tvConfirm;
}
