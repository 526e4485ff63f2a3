/*
 * Concrete binding for the layout whose views ItemInfoBinding holds: one close icon and thirteen
 * RtlTextViews. It adds a static table mapping 21 view ids to indexes 1 to 21 and a dirty-flag
 * word that E0 clears, G0 tests for nonzero and H0 sets to 1, all under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import frame.view.RtlTextView;
import frame.view.alpha.AlphaImageView;

public final class ItemDetailBinding extends ItemInfoBinding {
    // View id to binding index
    public static final SparseIntArray sViewsWithIds;
    /**
     * Only touched inside synchronized(this); starts at the field default 0 until H0 sets it.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362282, 1);
        sViewsWithIds.put(2131363207, 2);
        sViewsWithIds.put(2131362379, 3);
        sViewsWithIds.put(2131363179, 4);
        sViewsWithIds.put(2131363178, 5);
        sViewsWithIds.put(2131363201, 6);
        sViewsWithIds.put(2131363200, 7);
        sViewsWithIds.put(2131363242, 8);
        sViewsWithIds.put(2131363241, 9);
        sViewsWithIds.put(2131363220, 10);
        sViewsWithIds.put(2131363219, 11);
        sViewsWithIds.put(2131363154, 12);
        sViewsWithIds.put(2131363153, 13);
        sViewsWithIds.put(2131363138, 14);
        sViewsWithIds.put(2131363137, 15);
        sViewsWithIds.put(2131363129, 16);
        sViewsWithIds.put(2131363128, 17);
        sViewsWithIds.put(2131363166, 18);
        sViewsWithIds.put(2131363165, 19);
        sViewsWithIds.put(2131363171, 20);
        sViewsWithIds.put(2131363169, 21);
    }

    /**
     * The fourteen views pass straight to ItemInfoBinding in order, which binds them to ivClose,
     * then tvCreateTime through tvSize; the root view and component go along unchanged.
     */
    public ItemDetailBinding(androidx.databinding.DataBindingComponent component, View view, AlphaImageView alphaImageView, RtlTextView rtlTextView, RtlTextView rtlTextView2, RtlTextView rtlTextView3, RtlTextView rtlTextView4, RtlTextView rtlTextView5, RtlTextView rtlTextView6, RtlTextView rtlTextView7, RtlTextView rtlTextView8, RtlTextView rtlTextView9, RtlTextView rtlTextView10, RtlTextView rtlTextView11, RtlTextView rtlTextView12, RtlTextView rtlTextView13) {
        super(component, view, alphaImageView, rtlTextView, rtlTextView2, rtlTextView3, rtlTextView4, rtlTextView5, rtlTextView6, rtlTextView7, rtlTextView8, rtlTextView9, rtlTextView10, rtlTextView11, rtlTextView12, rtlTextView13);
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
        // The lock is released before K0 is called, so E0 or G0 on another thread can take it
        // during that call.
        K0();
    }
}
