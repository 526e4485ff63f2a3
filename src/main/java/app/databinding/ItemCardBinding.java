/*
 * Concrete data binding for a card layout whose view fields live in CardBindingBase. It adds a
 * static table mapping 27 view ids to binding indexes and a per-instance dirty-flag word. E0
 * clears that word, G0 reports whether it is nonzero and H0 sets it to 1, each under the instance
 * lock, with H0 then calling K0 after releasing the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import frame.view.InterceptViewPager;
import frame.view.RtlImageView;
import frame.view.alpha.AlphaImageView;
import frame.view.check.CheckImageView;

public final class ItemCardBinding extends CardBindingBase {
    // View id to binding index
    public static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by this object's monitor; 0 means nothing pending and any other value means dirty.
     */
    public long mDirtyFlags;

    static {
        // Runs once at class load, before any instance exists; the 27 entries use indexes 1 to 27
        // with no gaps and are shared by all instances.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131363345, 1);
        sViewsWithIds.put(2131362516, 2);
        sViewsWithIds.put(2131362269, 3);
        sViewsWithIds.put(2131363170, 4);
        sViewsWithIds.put(2131363265, 5);
        sViewsWithIds.put(2131362306, 6);
        sViewsWithIds.put(2131362347, 7);
        sViewsWithIds.put(2131362313, 8);
        sViewsWithIds.put(2131361992, 9);
        sViewsWithIds.put(2131362402, 10);
        sViewsWithIds.put(2131362500, 11);
        sViewsWithIds.put(2131362499, 12);
        sViewsWithIds.put(2131362433, 13);
        sViewsWithIds.put(2131362432, 14);
        sViewsWithIds.put(2131362413, 15);
        sViewsWithIds.put(2131362412, 16);
        sViewsWithIds.put(2131361979, 17);
        sViewsWithIds.put(2131362481, 18);
        sViewsWithIds.put(2131362479, 19);
        sViewsWithIds.put(2131362520, 20);
        sViewsWithIds.put(2131362519, 21);
        sViewsWithIds.put(2131362429, 22);
        sViewsWithIds.put(2131362426, 23);
        sViewsWithIds.put(2131362459, 24);
        sViewsWithIds.put(2131362458, 25);
        sViewsWithIds.put(2131361864, 26);
        sViewsWithIds.put(2131361931, 27);
    }

    /**
     * All 27 views go to CardBindingBase unchanged and in the same order, so a caller must pass
     * them in the order that constructor expects.
     */
    public ItemCardBinding(androidx.databinding.DataBindingComponent component, View view, MaterialCardView materialCardView, FrameLayout frameLayout, CheckImageView checkImageView, ConstraintLayout constraintLayout, RtlImageView rtlImageView, AlphaImageView alphaImageView, AlphaImageView alphaImageView2, AlphaImageView alphaImageView3, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, LinearLayout linearLayout10, LinearLayout linearLayout11, LinearLayout linearLayout12, LinearLayout linearLayout13, LinearLayout linearLayout14, LinearLayout linearLayout15, LinearLayout linearLayout16, TextView textView, TextView textView2, InterceptViewPager interceptViewPager) {
        super(component, view, materialCardView, frameLayout, checkImageView, constraintLayout, rtlImageView, alphaImageView, alphaImageView2, alphaImageView3, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, linearLayout10, linearLayout11, linearLayout12, linearLayout13, linearLayout14, linearLayout15, linearLayout16, textView, textView2, interceptViewPager);
    }

    @Override
    public final void E0() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean G0() {
        synchronized (this) {
            // A nonzero check rather than a test for 1, so any value left set reads as dirty;
            // after H0 the word is 1 and G0 returns true, after E0 it is 0 and G0 returns false.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void H0() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // K0 runs outside the synchronized block, so the lock is not held during that call.
        K0();
    }
}
