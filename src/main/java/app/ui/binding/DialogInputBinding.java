/*
 * Binds the text input dialog: J0 collects five views from the layout, and the constructor casts
 * slots 1 to 4 into the title, input, cancel and confirm fields. After that, H0, G0 and E0 track a
 * pending rebind through mDirtyFlags under the object's lock.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class DialogInputBinding extends androidx.databinding.i_2 {

    /**
     * Starts at -1, but the constructor's call to H0 leaves it at 1 once construction ends.
     */
    public long mDirtyFlags = -1L;

    public DialogInputBinding(View view) {
        // Index 0 is the outer FrameLayout; 1 to 4 come from the binding tags of the layout.
        this(view, androidx.databinding.i_2.J0(view, 5, null, null));
    }

    private DialogInputBinding(View view, Object[] bindings) {
        super(view, 0, null);
        ((FrameLayout) bindings[0]).setTag(null);
        // Each cast throws ClassCastException if the layout's tagged views have a different order
        // or type.
        this.tvTitle = (TextView) bindings[1];
        this.etInput = (EditText) bindings[2];
        this.tvCancel = (TextView) bindings[3];
        this.tvConfirm = (TextView) bindings[4];
        // L0 gets the root before H0 runs, so the first rebind request comes after the root is
        // set.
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
    public final EditText etInput;
    public final TextView tvCancel;
    public final TextView tvConfirm;

}
