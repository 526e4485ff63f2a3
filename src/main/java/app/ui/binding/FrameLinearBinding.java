/*
 * Concrete FrameContainerBinding built from an inflated root. The public constructor gets a
 * bindings array from J0 using viewIdMap, and the private one takes the FrameLayout from index 1
 * and linearContainer from index 0. E0 reads and clears mDirtyFlags under the lock and, when bit 0
 * was set, calls d_2.h on linearContainer.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class FrameLinearBinding extends FrameContainerBinding {

    public long mDirtyFlags = -1L;

    public FrameLinearBinding(View view) {
        this(view, androidx.databinding.i_2.J0(view, 2, null, viewIdMap));
    }

    private FrameLinearBinding(View view, Object[] bindings) {
        super(null, view, (FrameLayout) bindings[1]);
        // Index 0 does not appear in viewIdMap, which lists only index 1; the entry must be
        // non-null because setTag is called on it.
        this.linearContainer = (LinearLayout) bindings[0];
        this.linearContainer.setTag(null);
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
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void E0() {
        // The flags are taken and zeroed under the lock, so the call below runs without it and a
        // later H0 is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 1L) != 0L) {
            com.bumptech.glide.d_2.h(this.linearContainer, 6, null, null);
        }
    }

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final LinearLayout linearContainer;
    // Ids of the layout's views, with their binding indexes
    static {
        viewIdMap.put(2131362189, 1);
    }

}
