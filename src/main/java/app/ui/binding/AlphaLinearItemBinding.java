/*
 * Concrete AlphaLinearBinding that tracks a single pending-work flag in mDirtyFlags. H0 marks it,
 * G0 reports whether it is set, and E0 clears it without touching any view, so a pass here only
 * resets state. Every read and write of the flag by these methods happens under this object's
 * monitor. viewIdMap pairs each of eight view ids with a binding index from 1 to 8 and is filled
 * once when the class loads.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import frame.view.alpha.AlphaLinearLayout;
import frame.view.alpha.AlphaSelfLinearLayout;

public final class AlphaLinearItemBinding extends AlphaLinearBinding {

    /**
     * Starts at 0, so G0 answers false until H0 has run once; the field is public, so writes from
     * outside bypass the lock the methods use.
     */
    public long mDirtyFlags;

    public AlphaLinearItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            AlphaSelfLinearLayout headerLayout, AlphaLinearLayout firstItem, AlphaLinearLayout secondItem,
            LinearLayout container, AlphaLinearLayout fourthItem, AlphaLinearLayout fifthItem,
            AlphaLinearLayout sixthItem, AlphaLinearLayout seventhItem, TextView labelText) {
        super(bindingComponent, view, headerLayout, firstItem, secondItem, container, fourthItem, fifthItem,
                sixthItem, seventhItem, labelText);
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
     * Keys are distinct, so each id maps to exactly one index.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // Ids of the layout's views, with their binding indexes
    static {
        viewIdMap.put(2131362411, 1);
        viewIdMap.put(2131363185, 2);
        viewIdMap.put(2131362479, 3);
        viewIdMap.put(2131362476, 4);
        viewIdMap.put(2131362460, 5);
        viewIdMap.put(2131362422, 6);
        viewIdMap.put(2131362426, 7);
        viewIdMap.put(2131362458, 8);
    }

}
