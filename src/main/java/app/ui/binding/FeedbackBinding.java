package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import frame.view.RtlEditView;
import frame.view.RtlImageView;

/**
 * The feedback screen: the instructions link, submit button, the contact and content inputs, back
 * button, title bar, the list of feedback types, the title and the divider below the title bar.
 * FeedbackActivityBinding builds it for feedback_activity.
 */
public abstract class FeedbackBinding extends androidx.databinding.i_2 {
    public final TextView btnInstructions;
    public final TextView btnSubmit;
    public final RtlEditView contactInput;
    public final RtlEditView contentInput;
    public final RtlImageView ivBack;
    public final LinearLayout llTitleBar;
    public final RecyclerView rvChoice;
    public final TextView tvTitle;
    public final View divider;

    public FeedbackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            TextView btnInstructions, TextView btnSubmit, RtlEditView contactInput, RtlEditView contentInput,
            RtlImageView ivBack, LinearLayout llTitleBar, RecyclerView rvChoice, TextView tvTitle, View divider) {
        super(root, 0, bindingComponent);
        this.btnInstructions = btnInstructions;
        this.btnSubmit = btnSubmit;
        this.contactInput = contactInput;
        this.contentInput = contentInput;
        this.ivBack = ivBack;
        this.llTitleBar = llTitleBar;
        this.rvChoice = rvChoice;
        this.tvTitle = tvTitle;
        this.divider = divider;
    }
}
