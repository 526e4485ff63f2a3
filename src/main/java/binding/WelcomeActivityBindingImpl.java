/*
 * Keeps the welcome binding's pending-change state in one flag word, read and written under the
 * instance lock: H0 sets it, then calls K0; G0 reports it; E0 clears it.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

public final class WelcomeActivityBindingImpl extends WelcomeBinding {
    /**
     * Zero means nothing pending; after H0 stores 1, G0 returns true until E0 runs.
     */
    public long dirtyFlags;

    /**
     * The welcome views are found by their binding_ tags, so no view id is mapped.
     */
    public static final SparseIntArray viewsWithIds = null;

    public WelcomeActivityBindingImpl(androidx.databinding.DataBindingComponent component, View root, ContentLoadingProgressBar progressBar, TextView permissionText, TextView tipsText) {
        super(component, root, progressBar, permissionText, tipsText);
    }

    @Override
    public final void H0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Called after the synchronized block, so K0 runs without this lock held.
        K0();
    }

    @Override
    public final boolean G0() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void E0() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
