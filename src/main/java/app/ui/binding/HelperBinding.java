package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the help screen: the title bar, the guide texts, the question list and the link to
 * feedback. HelperActivityBinding builds it for helper_activity.
 */
public abstract class HelperBinding extends androidx.databinding.i_2 {
    public final ImageView ivBack;
    public final RelativeLayout rlTitleBar;
    public final RecyclerView rvHelp;
    public final TextView tvGuideContent;
    public final TextView tvGuideSubtitle;
    public final TextView tvStillQuestion;
    public final TextView tvTitle;

    public HelperBinding(androidx.databinding.DataBindingComponent component, View root, ImageView ivBack,
            RelativeLayout rlTitleBar, RecyclerView rvHelp, TextView tvGuideContent, TextView tvGuideSubtitle,
            TextView tvStillQuestion, TextView tvTitle) {
        super(root, 0, component);
        this.ivBack = ivBack;
        this.rlTitleBar = rlTitleBar;
        this.rvHelp = rvHelp;
        this.tvGuideContent = tvGuideContent;
        this.tvGuideSubtitle = tvGuideSubtitle;
        this.tvStillQuestion = tvStillQuestion;
        this.tvTitle = tvTitle;
    }
}
