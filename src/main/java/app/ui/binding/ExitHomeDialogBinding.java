package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The exit dialog of the home screen: the ad container and the two button views.
 */
public final class ExitHomeDialogBinding extends androidx.databinding.i_2 {

    public final FrameLayout flAdContainer;
    public final View btnExit;
    public final View btnCancel;

    public long dirtyFlags;

    public ExitHomeDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            FrameLayout flAdContainer, View btnExit, View btnCancel) {
        super(view, 0, bindingComponent);
        this.flAdContainer = flAdContainer;
        this.btnExit = btnExit;
        this.btnCancel = btnCancel;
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
