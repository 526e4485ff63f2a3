/*
 * Concrete binding over ImageTitleBindingBase, given an ImageView and two TextViews, whose only
 * state is the mDirtyFlags value kept under this object's lock. H0 sets it to 1 before calling K0,
 * G0 reports whether it is non-zero, and E0 clears it without changing any view. viewIdMap lists
 * three view ids with binding indexes 1 to 3.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTitleBinding extends ImageTitleBindingBase {

    public long mDirtyFlags;

    public ImageTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ImageView imageView,
            TextView firstText, TextView secondText) {
        super(bindingComponent, view, imageView, firstText, secondText);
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

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // Ids of the layout's views, with their binding indexes
    static {
        viewIdMap.put(2131362280, 1);
        viewIdMap.put(2131363197, 2);
        viewIdMap.put(2131363164, 3);
    }

}
