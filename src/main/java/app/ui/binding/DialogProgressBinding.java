package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class DialogProgressBinding extends androidx.databinding.i_2 {

    /**
     * The mapper sets it to -1 when it builds the binding; H0 sets it to 1 and E0 clears it.
     */
    public long dirtyFlags;

    /**
     * The progress text, the layout's only view that callers read.
     */
    public DialogProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView tvMessage) {
        super(root, 0, bindingComponent);
        this.tvMessage = tvMessage;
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
        // No views are bound here, so only the flag is cleared.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public final TextView tvMessage;

    // The layout's bound views carry binding tags, so no view is found by its id.
    public static final SparseIntArray viewIdMap = new SparseIntArray();

}
