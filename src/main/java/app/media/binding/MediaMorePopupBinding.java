/*
 * Holds the eight views of the media more popup and a dirty flag. bind collects the views from the
 * root into a nine-slot array laid out by viewIdMap, passes slots 1 to 8 to the constructor, sets
 * every bit of dirtyFlags and calls invalidateAll. The three overrides use dirtyFlags under the
 * binding's own lock: E0 clears it, G0 reports whether any bit is set, and H0 sets it to 1 and
 * then calls K0.
 */
package app.media.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.brisafen.common.R;

/**
 * The views of media_more_popup that the popup wires up. The mapper finds them by id, in the order of
 * viewIdMap (index 0 is the root).
 */
public final class MediaMorePopupBinding extends androidx.databinding.i_2 {

    /**
     * The values are slot indexes in the array bind reads. Each must be unique and below 9, and 0
     * is taken by the root, so they start at 1.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final LinearLayout llColumns;
    public final LinearLayout llDone;
    public final LinearLayout llEdit;
    public final LinearLayout llImport;
    public final LinearLayout llSetting;
    public final LinearLayout llSort;
    public final LinearLayout llTrash;
    public final View viewTrashRed;

    /**
     * Any nonzero value counts as pending in G0.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.ll_columns, 1);
        viewIdMap.put(R.id.ll_done, 2);
        viewIdMap.put(R.id.ll_edit, 3);
        viewIdMap.put(R.id.ll_import, 4);
        viewIdMap.put(R.id.ll_setting, 5);
        viewIdMap.put(R.id.ll_sort, 6);
        viewIdMap.put(R.id.ll_trash, 7);
        viewIdMap.put(R.id.view_trash_red, 8);
    }

    public MediaMorePopupBinding(androidx.databinding.DataBindingComponent component, View root, LinearLayout llColumns, LinearLayout llDone, LinearLayout llEdit, LinearLayout llImport, LinearLayout llSetting, LinearLayout llSort, LinearLayout llTrash, View viewTrashRed) {
        super(root, 0, component);
        this.llColumns = llColumns;
        this.llDone = llDone;
        this.llEdit = llEdit;
        this.llImport = llImport;
        this.llSetting = llSetting;
        this.llSort = llSort;
        this.llTrash = llTrash;
        this.viewTrashRed = viewTrashRed;
    }

    /**
     * Binds an inflated media_more_popup: the views are read from the slots that ViewDataBinding fills
     * from viewIdMap.
     */
    public static MediaMorePopupBinding bind(androidx.databinding.DataBindingComponent component, View root) {
        // A length of 9 covers slot 0 and the eight mapped slots, so adding a view needs a new
        // viewIdMap entry and a larger length.
        Object[] views = androidx.databinding.ViewDataBinding.J0(root, 9, null, viewIdMap);
        // The casts follow the map: slot 8 is view_trash_red, a plain View, and slots 1 to 7 are
        // LinearLayouts. A layout whose view types differ makes this line throw
        // ClassCastException.
        MediaMorePopupBinding binding = new MediaMorePopupBinding(component, root, (LinearLayout) views[1], (LinearLayout) views[2], (LinearLayout) views[3], (LinearLayout) views[4], (LinearLayout) views[5], (LinearLayout) views[6], (LinearLayout) views[7], (View) views[8]);
        // -1 sets every bit, so the first G0 call sees everything as pending.
        binding.dirtyFlags = -1L;
        binding.setRootTag(root);
        binding.invalidateAll();
        return binding;
    }

    @Override
    public final void E0() {
        // E0, G0 and H0 all lock on this, so each sees the others' writes.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean G0() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void H0() {
        synchronized (this) {
            // The flag is set to 1 rather than OR-ed, which drops any other bits that were set.
            dirtyFlags = 1L;
        }
        K0();
    }
}
