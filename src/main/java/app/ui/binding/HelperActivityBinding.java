package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import frame.view.RtlImageView;

/**
 * The help screen's binding as the common mapper builds it from helper_activity, whose views
 * carry binding tags.
 */
public final class HelperActivityBinding extends HelperBinding {
    // The views are found by their binding tags, none by id.
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    public HelperActivityBinding(androidx.databinding.DataBindingComponent component, View root, RtlImageView ivBack,
            RelativeLayout rlTitleBar, RecyclerView rvHelp, TextView tvGuideContent, TextView tvGuideSubtitle,
            TextView tvStillQuestion, TextView tvTitle) {
        super(component, root, ivBack, rlTitleBar, rvHelp, tvGuideContent, tvGuideSubtitle, tvStillQuestion, tvTitle);
    }

    @Override
    public final void E0() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean G0() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void H0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        K0();
    }
}
