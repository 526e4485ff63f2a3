/*
 * Holds the nine clickable rows of the album_more_popup layout, found in an inflated view tree by
 * bind. bind collects the views through viewIdMap, builds the binding, marks every dirty bit, tags
 * the root and invalidates. The three overrides share dirtyFlags under the binding's own monitor:
 * E0 clears it, G0 reports whether any bit is set, and H0 sets it before calling K0.
 */
package app.album.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.brisafen.common.R;

/**
 * The views of album_more_popup that the popup wires up. The mapper finds them by id, in the order of
 * viewIdMap (index 0 is the root).
 */
public final class AlbumMorePopupBinding extends androidx.databinding.i_2 {

    /**
     * Keys are layout ids and values the array slot each view lands in; the static block fills it
     * once at class load, before any bind runs.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final LinearLayout llCopy;
    public final LinearLayout llCover;
    public final LinearLayout llDelete;
    public final LinearLayout llDetail;
    public final LinearLayout llFavorite;
    public final LinearLayout llLock;
    public final LinearLayout llMove;
    public final LinearLayout llShare;
    public final LinearLayout llUnlock;

    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.ll_copy, 1);
        viewIdMap.put(R.id.ll_cover, 2);
        viewIdMap.put(R.id.ll_delete, 3);
        viewIdMap.put(R.id.ll_detail, 4);
        viewIdMap.put(R.id.ll_favorite, 5);
        viewIdMap.put(R.id.ll_lock, 6);
        viewIdMap.put(R.id.ll_move, 7);
        viewIdMap.put(R.id.ll_share, 8);
        viewIdMap.put(R.id.ll_unlock, 9);
    }

    public AlbumMorePopupBinding(androidx.databinding.DataBindingComponent component, View root, LinearLayout llCopy, LinearLayout llCover, LinearLayout llDelete, LinearLayout llDetail, LinearLayout llFavorite, LinearLayout llLock, LinearLayout llMove, LinearLayout llShare, LinearLayout llUnlock) {
        super(root, 0, component);
        this.llCopy = llCopy;
        this.llCover = llCover;
        this.llDelete = llDelete;
        this.llDetail = llDetail;
        this.llFavorite = llFavorite;
        this.llLock = llLock;
        this.llMove = llMove;
        this.llShare = llShare;
        this.llUnlock = llUnlock;
    }

    /**
     * Binds an inflated album_more_popup: the views are read from the slots that ViewDataBinding fills
     * from viewIdMap.
     */
    public static AlbumMorePopupBinding bind(androidx.databinding.DataBindingComponent component, View root) {
        // The length 10 leaves slot 0 for the root and slots 1 to 9 for the mapped rows; only
        // slots 1 to 9 are read, each cast to LinearLayout.
        Object[] views = androidx.databinding.ViewDataBinding.J0(root, 10, null, viewIdMap);
        AlbumMorePopupBinding binding = new AlbumMorePopupBinding(component, root, (LinearLayout) views[1], (LinearLayout) views[2], (LinearLayout) views[3], (LinearLayout) views[4], (LinearLayout) views[5], (LinearLayout) views[6], (LinearLayout) views[7], (LinearLayout) views[8], (LinearLayout) views[9]);
        // -1L sets all 64 bits, so G0 reports pending work until E0 clears it.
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
            // Only the lowest bit is set here, and K0 is called after the lock is released.
            dirtyFlags = 1L;
        }
        K0();
    }
}
