/*
 * Holds the search bar's three views as the caller passes them in, without looking them up. H0, G0
 * and E0 keep dirtyFlags under the object's lock, so G0 reports a rebind as pending from H0 until
 * E0 clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import frame.view.RtlEditView;
import frame.view.RtlImageView;

/**
 * The search bar: its text field, the back image and the bar itself.
 */
public final class CommonSearchTopLayoutBinding extends androidx.databinding.i_2 {

    public final RtlEditView etSearch;
    public final RtlImageView ivBack;
    public final LinearLayout bannerLayout;

    /**
     * Stays 0 until H0 runs, because this constructor does not call H0.
     */
    public long dirtyFlags;

    public CommonSearchTopLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            RtlEditView etSearch,
            RtlImageView ivBack,
            LinearLayout bannerLayout) {
        super(view, 0, bindingComponent);
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.bannerLayout = bannerLayout;
    }

    @Override
    public final void H0() {
        // The flag is set under the lock before K0 runs, and K0 is called outside it.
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
