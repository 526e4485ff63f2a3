/*
 * Binds the detail item layout from its root view alone. bindViews yields a 24-slot array; the
 * private constructor hands chosen slots to ItemDetailBindingBase and keeps slot 1 as mboundView1.
 * The constructor's invalidateAll marks the binding dirty, and each executeBindings pass that sees
 * bit 0x1 acts on mboundView1 only.
 */
package ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class ItemDetailBinding extends ItemDetailBindingBase {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 2 through 23; the constructor reads slots 0 and 1 as ConstraintLayouts
        // outside this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_item_divider_end, 2);
        sViewsWithIds.put(R.id.view_item_footer_left, 3);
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
        sViewsWithIds.put(R.id.view_item_center, 23);
    }

    /**
     * Starts at -1, with every bit set, but the constructor resets it to 1 through invalidateAll
     * before any binding runs.
     */
    public long mDirtyFlags = -1L;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    public ItemDetailBinding(@androidx.annotation.NonNull View root) {
        this(root, bindViews(root));
    }
    private ItemDetailBinding(@androidx.annotation.NonNull View root, @androidx.annotation.NonNull Object[] bindings) {
            // Slots do not follow the base parameter order: imageIcon takes slot 23, which
            // sViewsWithIds gives to view_item_center, and countText takes slot 3, which it gives
            // to view_item_footer_left. Changing the id table means updating these indexes too.
            super(null, root, (frame.view.alpha.AlphaImageView) bindings[23], (frame.view.alpha.AlphaSelfLinearLayout) bindings[21]
            , (frame.view.alpha.AlphaTextView) bindings[17], (frame.view.alpha.AlphaTextView) bindings[14]
            , (frame.view.alpha.AlphaTextView) bindings[13], (frame.view.alpha.AlphaTextView) bindings[18]
            , (frame.view.alpha.AlphaTextView) bindings[10], (frame.view.alpha.AlphaTextView) bindings[16]
            , (frame.view.alpha.AlphaTextView) bindings[15], (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[3], (frame.view.alpha.AlphaTextView) bindings[12]
            , (android.widget.TextView) bindings[2], (frame.view.alpha.AlphaTextView) bindings[11]
            , (frame.view.alpha.AlphaTextView) bindings[20], (android.view.View) bindings[8]
            , (android.view.View) bindings[5], (android.view.View) bindings[7]
            , (android.view.View) bindings[6]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Runs after slots 0 and 1 have their tags cleared; invalidateAll then marks the binding
        // dirty and asks for the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock and tested outside it, so an
            // invalidateAll arriving during binding sets them again and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Bit 0x1 is the only bit tested; when it is set, mboundView1 and 20 are passed to
            // d_2.h.
            com.bumptech.glide.d_2.h(this.mboundView1, 20, null, null);
        }
    }

    private static @androidx.annotation.NonNull Object[] bindViews(@androidx.annotation.NonNull View root) {
        // The count 24 covers slots 0 through 23, where 23 is the highest slot in sViewsWithIds;
        // the constructor reads up to bindings[23].
        return ViewDataBinding.J0(root, 24, null, sViewsWithIds);
    }
}
