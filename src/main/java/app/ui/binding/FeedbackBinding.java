package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import frame.view.RtlEditView;
import frame.view.RtlImageView;

public final class FeedbackBinding extends androidx.databinding.i_2 {

    /**
     * The mapper sets it to -1 when it builds the binding; H0 sets it to 1 and E0 clears it.
     */
    public long dirtyFlags;

    /**
     * The feedback screen: submit button, title, the content and contact inputs, back button,
     * title bar, the list of feedback types, the instructions link and the divider below it.
     */
    public FeedbackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView btnSubmit,
            TextView tvTitle, RtlEditView contentInput, RtlEditView contactInput, RtlImageView ivBack,
            LinearLayout llTitleBar, RecyclerView rvChoice, TextView btnInstructions, View divider) {
        super(root, 0, bindingComponent);
        this.btnSubmit = btnSubmit;
        this.tvTitle = tvTitle;
        this.contentInput = contentInput;
        this.contactInput = contactInput;
        this.ivBack = ivBack;
        this.llTitleBar = llTitleBar;
        this.rvChoice = rvChoice;
        this.btnInstructions = btnInstructions;
        this.divider = divider;
    }

    @Override
    public final void H0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.K0();
    }

    @Override
    public final boolean G0() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void E0() {
        // No views are bound here, so only the flag is cleared.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public final TextView btnSubmit;
    public final TextView tvTitle;
    public final RtlEditView contentInput;
    public final RtlEditView contactInput;
    public final RtlImageView ivBack;
    public final LinearLayout llTitleBar;
    public final RecyclerView rvChoice;
    public final TextView btnInstructions;
    public final View divider;

    // The layout's bound views carry binding tags, so no view is found by its id.
    public static final SparseIntArray viewIdMap = new SparseIntArray();

}
