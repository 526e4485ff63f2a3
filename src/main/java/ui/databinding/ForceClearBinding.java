/*
 * Gives the forgotten-password sheet's views as fields: inflate builds force_clear without
 * attaching, adds it to parent only when asked and parent is set, and bind wraps the root in Impl.
 * Impl finds every view by id, passes them up for storing, and guards a dirty flag that starts
 * nonzero, is set by H0 and cleared by E0.
 */
package ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.brisafen.lock.R;

/**
 * Views of the forgotten-password sheet: the close button, the lock countdown, the email, question and force-clear rows and the submit button.
 */
public abstract class ForceClearBinding extends androidx.databinding.i_2 {

    /**
     * findViewById yields null for an id the layout lacks, and the casts let that null through, so
     * a field can be null.
     */
    public final ImageView ivClose;
    public final TextView tvCountdown;
    public final LinearLayout llEmail;
    public final LinearLayout llQuestion;
    public final LinearLayout llForceClear;
    public final TextView tvSubmit;

    public ForceClearBinding(androidx.databinding.DataBindingComponent component, View root, ImageView ivClose, TextView tvCountdown, LinearLayout llEmail, LinearLayout llQuestion, LinearLayout llForceClear, TextView tvSubmit) {
        super(root, 0, component);
        this.ivClose = ivClose;
        this.tvCountdown = tvCountdown;
        this.llEmail = llEmail;
        this.llQuestion = llQuestion;
        this.llForceClear = llForceClear;
        this.tvSubmit = tvSubmit;
    }

    public static ForceClearBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ForceClearBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent shape the root's layout params
        // without adding it; the add is left to the next step.
        View root = inflater.inflate(R.layout.force_clear, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated force_clear layout: its views are found by id. */
    public static ForceClearBinding bind(View root) {
        return new Impl(root);
    }

    static final class Impl extends ForceClearBinding {
        private long dirtyFlags;

        Impl(View root) {
            super(null, root, (ImageView) root.findViewById(R.id.iv_close), (TextView) root.findViewById(R.id.tv_countdown), (LinearLayout) root.findViewById(R.id.ll_email), (LinearLayout) root.findViewById(R.id.ll_question), (LinearLayout) root.findViewById(R.id.ll_force_clear), (TextView) root.findViewById(R.id.tv_submit));
            // Set after super returns; G0 stays true until E0 runs.
            dirtyFlags = -1L;
            setRootTag(root);
        }

        @Override
        public void E0() {
            synchronized (this) {
                dirtyFlags = 0L;
            }
        }

        @Override
        public boolean G0() {
            // Reads under the same lock as the writes, so a long flag written on another thread is
            // seen whole.
            synchronized (this) {
                return dirtyFlags != 0L;
            }
        }

        @Override
        public void H0() {
            synchronized (this) {
                dirtyFlags = 1L;
            }
            K0();
        }
    }
}
