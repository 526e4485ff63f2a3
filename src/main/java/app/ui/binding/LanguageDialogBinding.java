/*
 * Keeps the language list and the cancel and confirm buttons of the language dialog, with a dirty
 * flag. H0 sets the flag to 1 before calling K0, G0 tests it for nonzero, and E0 resets it to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import frame.view.alpha.AlphaTextView;

/**
 * The language dialog: the language list and its two buttons.
 */
public final class LanguageDialogBinding extends androidx.databinding.i_2 {

    public final RecyclerView rvLanguage;
    public final AlphaTextView tvCancel;
    public final AlphaTextView tvConfirm;

    /**
     * Guarded by synchronized (this) in all three overrides; E0 binds no view, so clearing this
     * flag is all that step does.
     */
    public long dirtyFlags;

    public LanguageDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            RecyclerView rvLanguage, AlphaTextView tvCancel, AlphaTextView tvConfirm) {
        super(view, 0, bindingComponent);
        this.rvLanguage = rvLanguage;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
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
