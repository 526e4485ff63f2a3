/*
 * Concrete binding for the search layout that forwards its seven views to SearchListBinding and
 * keeps one lock-guarded dirty flag. H0 sets the flag to 1 and then calls K0; G0 reports the flag
 * and E0 clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import frame.view.RtlEditView;
import frame.view.alpha.AlphaImageView;

public final class SearchListBindingImpl extends SearchListBinding {
    public long dirtyFlags;

    /**
     * Nine distinct ids mapped to 1 through 9 once, at class initialization. The id that
     * getViewCover looks up is among these keys.
     */
    public static final SparseIntArray viewIdMap;static{final SparseIntArray sparseIntArray = new SparseIntArray();viewIdMap = sparseIntArray;sparseIntArray.put(2131361997, 1);sparseIntArray.put(2131361889, 2);sparseIntArray.put(2131362353, 3);sparseIntArray.put(2131362114, 4);sparseIntArray.put(2131362354, 5);sparseIntArray.put(2131362321, 6);sparseIntArray.put(2131362284, 7);sparseIntArray.put(2131363002, 8);sparseIntArray.put(2131362918, 9);}

    public SearchListBindingImpl(androidx.databinding.DataBindingComponent component, View root, CoordinatorLayout coordinatorRoot, RtlEditView editView, AlphaImageView iconA, AlphaImageView iconB, AlphaImageView iconC, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(component, root, coordinatorRoot, editView, iconA, iconB, iconC, recyclerView, refreshLayout);
    }

    @Override
    public final void H0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // K0 is called outside the synchronized block, after the flag is already set, so a
        // concurrent G0 returns true from here on.
        K0();
    }

    @Override
    public final boolean G0() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void E0() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
