package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * The dialog shown after a permission was refused: allow, cancel, the rationale and the title.
 */
public final class DialogPermissionRejectBinding extends androidx.databinding.i_2 {

    public final TextView tvAllow;
    public final TextView tvCancel;
    public final TextView tvRationale;
    public final TextView tvTitle;

    public long dirtyFlags;

    public DialogPermissionRejectBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            TextView tvAllow,
            TextView tvCancel,
            TextView tvRationale,
            TextView tvTitle) {
        super(view, 0, bindingComponent);
        this.tvAllow = tvAllow;
        this.tvCancel = tvCancel;
        this.tvRationale = tvRationale;
        this.tvTitle = tvTitle;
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

    /** The layout's views are found by their binding tags, none by id. */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
}
