package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import frame.view.RtlEditView;
import frame.view.RtlImageView;

/**
 * The feedback screen's binding as the common mapper builds it from feedback_activity, whose views
 * carry binding tags. recyclerView is the list of feedback types (rvChoice).
 */
public final class FeedbackActivityBinding extends FeedbackBinding {
    // The views are found by their binding tags, none by id.
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final RecyclerView recyclerView;

    public long dirtyFlags;

    public FeedbackActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            TextView btnInstructions, TextView btnSubmit, RtlEditView contactInput, RtlEditView contentInput,
            RtlImageView ivBack, LinearLayout llTitleBar, RecyclerView rvChoice, TextView tvTitle, View divider) {
        super(bindingComponent, root, btnInstructions, btnSubmit, contactInput, contentInput, ivBack, llTitleBar,
                rvChoice, tvTitle, divider);
        this.recyclerView = rvChoice;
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
