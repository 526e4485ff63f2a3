package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.brisafen.common.R;

/**
 * The views of folder_more_popup that the popup wires up. The mapper finds them by id, in the order of
 * viewIdMap (index 0 is the root).
 */
public final class FolderMorePopupBinding extends androidx.databinding.i_2 {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final LinearLayout llAdd;
    public final LinearLayout llSort;

    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.ll_add, 1);
        viewIdMap.put(R.id.ll_sort, 2);
    }

    public FolderMorePopupBinding(androidx.databinding.DataBindingComponent component, View root, LinearLayout llAdd, LinearLayout llSort) {
        super(root, 0, component);
        this.llAdd = llAdd;
        this.llSort = llSort;
    }

    /**
     * Binds an inflated folder_more_popup: the views are read from the slots that ViewDataBinding fills
     * from viewIdMap.
     */
    public static FolderMorePopupBinding bind(androidx.databinding.DataBindingComponent component, View root) {
        Object[] views = androidx.databinding.ViewDataBinding.J0(root, 3, null, viewIdMap);
        FolderMorePopupBinding binding = new FolderMorePopupBinding(component, root, (LinearLayout) views[1], (LinearLayout) views[2]);
        binding.dirtyFlags = -1L;
        binding.setRootTag(root);
        binding.invalidateAll();
        return binding;
    }

    @Override
    public final void E0() {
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
            dirtyFlags = 1L;
        }
        K0();
    }
}
