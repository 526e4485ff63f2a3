package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the help screen: the title bar, the guide texts, the question list and the link to
 * feedback.
 */
public final class HelperBinding extends androidx.databinding.i_2 {

    public long mDirtyFlags = -1L;

    public HelperBinding(View view) {
        // Count 8 covers indexes 0 to 7: 0 is the root, the others come from the binding tags of
        // helper_content.
        this(view, androidx.databinding.i_2.J0(view, 8, null, null));
    }

    private HelperBinding(View view, Object[] bindings) {
        super(view, 0, null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.rlTitleBar = (RelativeLayout) bindings[1];
        this.ivBack = (ImageView) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        this.tvGuideSubtitle = (TextView) bindings[4];
        this.tvGuideContent = (TextView) bindings[5];
        this.rvHelp = (RecyclerView) bindings[6];
        this.tvStillQuestion = (TextView) bindings[7];
        this.L0(view);
        H0();
    }

    @Override
    public final void H0() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.K0();
    }

    @Override
    public final boolean G0() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void E0() {
        // No views are bound here, so only the flag is cleared.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public final RelativeLayout rlTitleBar;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final TextView tvGuideSubtitle;
    public final TextView tvGuideContent;
    public final RecyclerView rvHelp;
    public final TextView tvStillQuestion;
}
