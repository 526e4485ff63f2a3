package app.ui.binding;

import android.view.View;

/**
 * The edit dialog; its views are read from the layout by the dialog itself, so only the root is bound.
 */
public final class EditDialogBinding extends androidx.databinding.i_2 {

    public long dirtyFlags = -1L;

    public EditDialogBinding(View view) {
        super(view, 0, null);
        // Slot 0 is the root; its binding tag is cleared once it is bound.
        ((View) androidx.databinding.i_2.J0(view, 1, null, null)[0]).setTag(null);
        this.L0(view);
        H0();
    }

    @Override
    public final void H0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.K0();
    }

    @Override
    public final boolean G0() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void E0() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
