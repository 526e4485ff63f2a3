package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import base.ScreenBindingBase;

/**
 * The submit-success dialog (an image and a text, slots 1 and 2); the dialog reads its views itself.
 */
public final class DialogSubmitSuccessBinding extends ScreenBindingBase {

    public long dirtyFlags;

    public DialogSubmitSuccessBinding(View view, int fieldCount, Object component) {
        super(view, fieldCount, component);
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

    /** The bound views are found by their binding tags, none by id. */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
}
