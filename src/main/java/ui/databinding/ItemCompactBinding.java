/*
 * Binding for a compact item layout whose views are stored by ItemCompactBindingBase, tracked with
 * one dirty flag. invalidateAll sets the flag to 1 and requests a rebind, and hasPendingBindings
 * reports whether it is non-zero. executeBindings clears it without writing to any view, so a
 * rebind changes nothing on screen.
 */
package ui.databinding;

import android.view.View;

public final class ItemCompactBinding extends ItemCompactBindingBase {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns the layout's 22 view ids to slots 1 through 22, one id per slot; this table
        // gives slot 0 to no id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_item_divider_end, 1);
        sViewsWithIds.put(R.id.view_item_footer_left, 2);
        sViewsWithIds.put(R.id.view_item_top_divider, 3);
        sViewsWithIds.put(R.id.rel_item_order_store, 4);
        sViewsWithIds.put(R.id.img_item_order_store, 5);
        sViewsWithIds.put(R.id.text_item_store_name, 6);
        sViewsWithIds.put(R.id.text_item_order_status, 7);
        sViewsWithIds.put(R.id.img_item_order_edit, 8);
        sViewsWithIds.put(R.id.img_item_order_pic, 9);
        sViewsWithIds.put(R.id.text_item_order_name, 10);
        sViewsWithIds.put(R.id.text_item_order_tip, 11);
        sViewsWithIds.put(R.id.view_item_footer_right, 12);
        sViewsWithIds.put(R.id.text_item_order_num, 13);
        sViewsWithIds.put(R.id.text_item_order_time, 14);
        sViewsWithIds.put(R.id.text_item_order_pet, 15);
        sViewsWithIds.put(R.id.text_item_order_pet_num, 16);
        sViewsWithIds.put(R.id.text_item_order_total, 17);
        sViewsWithIds.put(R.id.text_item_order_total_price, 18);
        sViewsWithIds.put(R.id.text_item_order_op_1, 19);
        sViewsWithIds.put(R.id.text_item_order_tip_1, 20);
        sViewsWithIds.put(R.id.view_item_divider_main, 21);
        sViewsWithIds.put(R.id.view_item_left, 22);
    }

    /**
     * Zero by default, and the constructor never calls invalidateAll, so a new instance reports no
     * pending bindings.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        // Clears under the same lock invalidateAll uses, so a concurrent invalidation is either
        // cleared here or lands afterwards and stays pending.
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
     * Passes every view straight to the base constructor in the same order, so callers must supply
     * them in the order the base declares.
     */
    public ItemCompactBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, frame.view.alpha.AlphaSelfLinearLayout rootContainer, frame.view.alpha.AlphaTextView titleLabel, frame.view.alpha.AlphaTextView subtitleLabel, frame.view.alpha.AlphaTextView priceLabel, frame.view.alpha.AlphaTextView oldPriceLabel, frame.view.alpha.AlphaTextView ratingLabel, frame.view.alpha.AlphaTextView reviewLabel, frame.view.alpha.AlphaTextView discountLabel, android.view.View topDivider, android.widget.TextView bannerText, frame.view.alpha.AlphaTextView statusLabel, android.widget.TextView countLabel, frame.view.alpha.AlphaTextView detailLabel, frame.view.alpha.AlphaTextView extraLabel, android.view.View dividerA, android.view.View dividerB, android.view.View dividerC, android.view.View dividerD, android.view.View dividerE) {
            super(bindingComponent, root, rootContainer, titleLabel, subtitleLabel, priceLabel, oldPriceLabel, ratingLabel, reviewLabel, discountLabel, topDivider, bannerText, statusLabel, countLabel, detailLabel, extraLabel, dividerA, dividerB, dividerC, dividerD, dividerE);
    }
}
