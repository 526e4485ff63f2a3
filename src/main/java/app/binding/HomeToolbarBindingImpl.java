/*
 * Concrete binding for the toolbar layout. It forwards the root and nineteen views to
 * HomeToolbarBinding unchanged and adds one long dirty flag guarded by this object's monitor. H0
 * sets the flag to 1 and then calls K0, G0 tests it, and E0 clears it. The sequence H0, G0, E0, G0
 * therefore yields true and then false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.brisafen.common.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.brisafen.common.view.CommonEditTopView;
import com.brisafen.common.view.CommonSearchTopView;

import frame.view.alpha.AlphaImageView;
import frame.view.alpha.AlphaLinearLayout;

public final class HomeToolbarBindingImpl extends HomeToolbarBinding {
    /**
     * Within this class this field is read and written only inside synchronized(this) blocks. The
     * class stores only the values 0 and 1 here.
     */
    public long dirtyFlags;

    /**
     * Twenty-one view ids mapped to the values 1 through 21, built once by the static initializer
     * when the class loads. Every key is distinct, so no put replaces an earlier entry.
     */
    public static final SparseIntArray viewIdMap;static{final SparseIntArray sparseIntArray = new SparseIntArray();viewIdMap = sparseIntArray;sparseIntArray.put(2131362516, 1);sparseIntArray.put(2131363320, 2);sparseIntArray.put(2131363084, 3);sparseIntArray.put(2131363202, 4);sparseIntArray.put(2131363278, 5);sparseIntArray.put(2131362318, 6);sparseIntArray.put(2131362321, 7);sparseIntArray.put(2131362039, 8);sparseIntArray.put(2131362040, 9);sparseIntArray.put(2131361922, 10);sparseIntArray.put(2131362232, 11);sparseIntArray.put(2131361889, 12);sparseIntArray.put(2131361998, 13);sparseIntArray.put(2131362489, 14);sparseIntArray.put(2131362510, 15);sparseIntArray.put(2131362498, 16);sparseIntArray.put(2131361867, 17);sparseIntArray.put(2131362044, 18);sparseIntArray.put(2131363002, 19);sparseIntArray.put(2131362918, 20);sparseIntArray.put(2131362352, 21);}

    public HomeToolbarBindingImpl(androidx.databinding.DataBindingComponent component, View root, AppBarLayout appBar, ConstraintLayout contentLayout, ConstraintLayout toolbarLayout, CommonEditTopView editTopView, CommonSearchTopView searchTopView, FrameLayout frameContainer, AlphaImageView backIcon, AlphaImageView searchIcon, AlphaImageView clearIcon, AlphaLinearLayout alphaRowA, AlphaLinearLayout alphaRowB, AlphaLinearLayout alphaRowC, LinearLayout linearContainer, FastScrollRecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView titleText, TextView subtitleText, TextView countText, View dividerView) {
        super(component, root, appBar, contentLayout, toolbarLayout, editTopView, searchTopView, frameContainer, backIcon, searchIcon, clearIcon, alphaRowA, alphaRowB, alphaRowC, linearContainer, recyclerView, refreshLayout, titleText, subtitleText, countText, dividerView);
    }

    @Override
    public final void H0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // K0 is called after the lock is dropped, so it runs without this object's monitor held.
        K0();
    }

    @Override
    public final boolean G0() {
        synchronized (this) {
            // Any nonzero value counts as dirty, not just the 1 that H0 writes.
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
