package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import frame.view.alpha.AlphaTextView;

/**
 * The common exit dialog's binding as the common mapper builds it: the ad frame, the image, the two
 * action texts and the two dividers carry the binding tags binding_1 to binding_6, in the order of
 * AlphaFrameBinding's constructor.
 */
public final class CommonExitDialogBinding extends AlphaFrameBinding {

    // The views are found by their binding tags, none by id.
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    public CommonExitDialogBinding(View view) {
        this(view, androidx.databinding.i_2.J0(view, 7, null, viewIdMap));
    }

    private CommonExitDialogBinding(View view, Object[] bindings) {
        super(null, view, (FrameLayout) bindings[1], (ImageView) bindings[2], (AlphaTextView) bindings[3],
                (AlphaTextView) bindings[4], (View) bindings[5], (View) bindings[6]);
        // Slot 0 is the root; its binding tag is cleared once it is bound.
        ((View) bindings[0]).setTag(null);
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
