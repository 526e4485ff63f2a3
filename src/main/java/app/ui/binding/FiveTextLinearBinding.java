/*
 * Concrete FiveTextBinding that builds itself from an inflated root view. The public constructor
 * gets an array of bound views from J0 using viewIdMap. The private one casts entries of that
 * array into the five text fields, an unstored LinearLayout and contentLayout, then calls L0 and
 * H0. E0 calls d_2.h on contentLayout only when bit 0 of mDirtyFlags was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class FiveTextLinearBinding extends FiveTextBinding {

    /**
     * Starts at -1, so G0 is already true during construction, before H0 narrows the value to 1.
     */
    public long mDirtyFlags = -1L;

    public FiveTextLinearBinding(View view) {
        this(view, androidx.databinding.i_2.J0(view, 9, null, viewIdMap));
    }

    private FiveTextLinearBinding(View view, Object[] bindings) {
        // firstText through fifthText come from indexes 7, 6, 5, 2 and 8, which viewIdMap pairs
        // with the ids 2131363146, 2131363157, 2131363258, 2131363269 and 2131363273; a view of
        // another type at one of these indexes throws ClassCastException here.
        super(null, view, (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[8]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Indexes 0 and 1 are not in viewIdMap, and both entries must be non-null because setTag
        // is called on each.
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // contentLayout must be set before any E0 call, since E0 dereferences it; the H0 below
        // leaves bit 0 set, so the next E0 acts on it.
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
        // Copying the flags to a local and zeroing them under the lock lets the view work below
        // run outside the lock; an H0 that arrives after the copy sets the flag again and is left
        // for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Right after construction the flag is 1, so the first pass calls d_2.h; a second pass
        // with no H0 in between sees 0 and skips it.
        if ((dirtyFlags & 1L) != 0L) {
            com.bumptech.glide.d_2.h(this.contentLayout, 24, null, null);
        }
    }

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final LinearLayout contentLayout;
    // Ids of the layout's views, with their binding indexes
    static {
        viewIdMap.put(2131363269, 2);
        viewIdMap.put(2131362329, 3);
        viewIdMap.put(2131363257, 4);
        viewIdMap.put(2131363258, 5);
        viewIdMap.put(2131363157, 6);
        viewIdMap.put(2131363146, 7);
        viewIdMap.put(2131363273, 8);
    }

}
