/*
 * Takes the popup's views by index from the array made for two bindings, and keeps a dirty flag
 * that H0 sets before calling K0, G0 tests for nonzero and E0 clears.
 */
package ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the choice popup (choice): the list of choices.
 */
public final class ChoiceBinding extends androidx.databinding.i_2 {

    public long mDirtyFlags = -1L;

    public ChoiceBinding(View view) {
        // Index 0 is the outer FrameLayout, 1 the list.
        this(view, androidx.databinding.i_2.J0(view, 2, null, null));
    }

    /**
     * bindings[0] must be a FrameLayout and bindings[1] a RecyclerView, or the casts throw.
     */
    private ChoiceBinding(View view, Object[] bindings) {
        super(view, 0, null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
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
        // All flag access locks the binding, so each thread sees the whole long.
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

    public final RecyclerView recyclerView;
}
