/*
 * Toolbar binding with one dirty flag. invalidateAll sets it to 1 and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without updating any view. The
 * toolbar views themselves are stored by ToolbarBindingBase.
 */
package ui.databinding;

import android.view.View;

public final class ToolbarBinding extends ToolbarBindingBase {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine view ids take slots 2 through 10; this table gives slots 0 and 1 to no id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_a, 2);
        sViewsWithIds.put(R.id.imgCancel, 3);
        sViewsWithIds.put(R.id.view_b, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.backArrow, 6);
        sViewsWithIds.put(R.id.footer, 7);
        sViewsWithIds.put(R.id.view_item_divider_end, 8);
        sViewsWithIds.put(R.id.bottom_divider, 9);
        sViewsWithIds.put(R.id.view_divider_main, 10);
    }

    /**
     * Defaults to 0 and the constructor does not invalidate, so nothing is pending until
     * invalidateAll is called.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Passes all views to the base constructor unchanged and in the same order.
     */
    public ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, android.view.View dividerTop, android.view.View dividerBottom, android.view.View lineA, android.view.View lineB, frame.view.RtlImageView backArrow, frame.view.alpha.AlphaImageView closeIcon, frame.view.alpha.AlphaSelfLinearLayout toolbarLayout, android.widget.TextView headerText, android.widget.TextView footerText) {
            super(bindingComponent, root, dividerTop, dividerBottom, lineA, lineB, backArrow, closeIcon, toolbarLayout, headerText, footerText);
    }
}
