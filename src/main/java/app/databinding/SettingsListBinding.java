/*
 * Concrete binding for the eight rows held by SettingsGroupBinding. A static table maps 8 view ids
 * to indexes 1 to 8, and a dirty-flag word guarded by the instance lock is cleared by E0, tested
 * for nonzero by G0 and set to 1 by H0, which then calls K0 outside the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import frame.view.alpha.AlphaSelfLinearLayout;

public final class SettingsListBinding extends SettingsGroupBinding {
    // View id to binding index
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362452, 1);
        sViewsWithIds.put(2131362468, 2);
        sViewsWithIds.put(2131362478, 3);
        sViewsWithIds.put(2131362460, 4);
        sViewsWithIds.put(2131362422, 5);
        sViewsWithIds.put(2131362497, 6);
        sViewsWithIds.put(2131362493, 7);
        sViewsWithIds.put(2131362470, 8);
    }

    /**
     * The eight rows pass to SettingsGroupBinding in order, becoming optionOne to optionEight.
     */
    public SettingsListBinding(androidx.databinding.DataBindingComponent component, View view, AlphaSelfLinearLayout alphaSelfLinearLayout, AlphaSelfLinearLayout alphaSelfLinearLayout2, AlphaSelfLinearLayout alphaSelfLinearLayout3, AlphaSelfLinearLayout alphaSelfLinearLayout4, AlphaSelfLinearLayout alphaSelfLinearLayout5, AlphaSelfLinearLayout alphaSelfLinearLayout6, AlphaSelfLinearLayout alphaSelfLinearLayout7, AlphaSelfLinearLayout alphaSelfLinearLayout8) {
        super(component, view, alphaSelfLinearLayout, alphaSelfLinearLayout2, alphaSelfLinearLayout3, alphaSelfLinearLayout4, alphaSelfLinearLayout5, alphaSelfLinearLayout6, alphaSelfLinearLayout7, alphaSelfLinearLayout8);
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
            // Right after H0 the word is 1, so this returns true; after E0 it is 0 and this
            // returns false.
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
        K0();
    }
}
