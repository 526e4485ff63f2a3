/*
 * Concrete MainContentBinding whose update state is a single mDirtyFlags value guarded by this
 * object's monitor. The constructor only forwards its sixteen views to the superclass. H0 sets the
 * flag to 1 and then calls K0 outside the lock, G0 reports whether the flag is non-zero, and E0
 * resets it to 0 without writing to any view. viewIdMap, filled when the class loads, pairs
 * twenty-three view ids with binding indexes 1 to 23.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import frame.view.RtlImageView;
import frame.view.RtlTextView;
import frame.view.alpha.AlphaSelfLinearLayout;
import frame.view.alpha.AlphaSelfRelativeLayout;
import frame.view.alpha.AlphaTextView;

public final class MainScreenBinding extends MainContentBinding {

    /**
     * Zero by default, so a fresh instance reports nothing pending until H0.
     */
    public long mDirtyFlags;

    public MainScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, RtlImageView iconView,
            AlphaSelfLinearLayout headerLayout, LinearLayout bottomLayout, RelativeLayout topBar,
            AlphaSelfRelativeLayout leftPanel, AlphaSelfRelativeLayout centerPanel,
            AlphaSelfRelativeLayout rightPanel, RelativeLayout footerBar, RtlTextView titleText,
            RtlTextView subtitleText, RtlTextView priceText, RtlTextView originText, RtlTextView countText,
            RtlTextView badgeText, AlphaTextView linkText, RtlTextView noteText) {
        // Arguments go up in the order they arrive; reordering them here would shift views into
        // the wrong fields without a compile error wherever types match.
        super(bindingComponent, view, iconView, headerLayout, bottomLayout, topBar, leftPanel, centerPanel,
                rightPanel, footerBar, titleText, subtitleText, priceText, originText, countText, badgeText,
                linkText, noteText);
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

    /**
     * All twenty-three keys are distinct, so no entry is overwritten while the static block runs.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // Ids of the layout's views, with their binding indexes
    static {
        viewIdMap.put(2131363315, 1);
        viewIdMap.put(2131362889, 2);
        viewIdMap.put(2131362282, 3);
        viewIdMap.put(2131363267, 4);
        viewIdMap.put(2131363269, 5);
        viewIdMap.put(2131362483, 6);
        viewIdMap.put(2131362484, 7);
        viewIdMap.put(2131362886, 8);
        viewIdMap.put(2131363099, 9);
        viewIdMap.put(2131362888, 10);
        viewIdMap.put(2131363101, 11);
        viewIdMap.put(2131362405, 12);
        viewIdMap.put(2131363102, 13);
        viewIdMap.put(2131362887, 14);
        viewIdMap.put(2131362397, 15);
        viewIdMap.put(2131363189, 16);
        viewIdMap.put(2131363100, 17);
        viewIdMap.put(2131363198, 18);
        viewIdMap.put(2131362451, 19);
        viewIdMap.put(2131362523, 20);
        viewIdMap.put(2131362450, 21);
        viewIdMap.put(2131363221, 22);
        viewIdMap.put(2131363263, 23);
    }

}
