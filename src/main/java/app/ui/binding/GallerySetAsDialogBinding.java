/*
 * Keeps the set-as dialog's close image and its lock, home and both rows, plus a dirty flag. H0
 * sets the flag to 1 under the object lock and calls K0, G0 reports a nonzero flag, and E0 puts it
 * back to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The set-as dialog: the close image and the three target rows (slots 5, 3 and 4).
 */
public final class GallerySetAsDialogBinding extends androidx.databinding.i_2 {

    public final AppCompatImageView ivClose;
    public final LinearLayout llSetAsLock;
    public final LinearLayout llSetAsHome;
    public final LinearLayout llSetAsBoth;

    public long dirtyFlags;

    public GallerySetAsDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            AppCompatImageView ivClose, LinearLayout llSetAsLock, LinearLayout llSetAsHome, LinearLayout llSetAsBoth) {
        super(view, 0, bindingComponent);
        // The three rows share the LinearLayout type, so passing them out of order compiles but
        // leaves each field holding the wrong row.
        this.ivClose = ivClose;
        this.llSetAsLock = llSetAsLock;
        this.llSetAsHome = llSetAsHome;
        this.llSetAsBoth = llSetAsBoth;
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
