/*
 * Holds the nine option rows of the edit screen's more popup, plus a dirty flag that links the
 * three overrides. The constructor only stores the views it is given. H0 raises the flag to 1
 * under the object lock and then calls K0, G0 reports whether the flag is nonzero, and E0 sets it
 * back to 0 without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import frame.view.alpha.AlphaSelfLinearLayout;

/**
 * The edit screen's more popup: its nine option rows, in the order the mapper reads them from
 * binding slots 5, 1, 4, 3, 9, 2, 8, 7 and 6.
 */
public final class EditMorePopupBinding extends androidx.databinding.i_2 {

    public final AlphaSelfLinearLayout llOption5;
    public final AlphaSelfLinearLayout llOption1;
    public final AlphaSelfLinearLayout llOption4;
    public final AlphaSelfLinearLayout llOption3;
    public final AlphaSelfLinearLayout llOption9;
    public final AlphaSelfLinearLayout llOption2;
    public final AlphaSelfLinearLayout llOption8;
    public final AlphaSelfLinearLayout llOption7;
    public final AlphaSelfLinearLayout llOption6;

    /**
     * Read and written only inside synchronized (this) blocks, so a change made by H0 or E0 on one
     * thread is seen by G0 on another.
     */
    public long dirtyFlags;

    public EditMorePopupBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            AlphaSelfLinearLayout llOption5, AlphaSelfLinearLayout llOption1, AlphaSelfLinearLayout llOption4,
            AlphaSelfLinearLayout llOption3, AlphaSelfLinearLayout llOption9, AlphaSelfLinearLayout llOption2,
            AlphaSelfLinearLayout llOption8, AlphaSelfLinearLayout llOption7, AlphaSelfLinearLayout llOption6) {
        super(view, 0, bindingComponent);
        // All nine parameters share one type, so two swapped arguments still compile and leave a
        // field pointing at the wrong row; keep these assignments matched to the parameter names.
        this.llOption5 = llOption5;
        this.llOption1 = llOption1;
        this.llOption4 = llOption4;
        this.llOption3 = llOption3;
        this.llOption9 = llOption9;
        this.llOption2 = llOption2;
        this.llOption8 = llOption8;
        this.llOption7 = llOption7;
        this.llOption6 = llOption6;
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
