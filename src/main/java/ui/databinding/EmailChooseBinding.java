/*
 * Gives the recovery email screen's views as fields. inflate always inflates email_choose detached
 * and adds the root to parent itself when asked, then bind builds Impl, which finds each view by
 * id and hands them to the abstract constructor to store. Impl also keeps a dirty flag under its
 * own lock: H0 sets it and calls K0, G0 tests it, E0 clears it.
 */
package ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.brisafen.lock.R;

/**
 * Views of the recovery email screen: the title bar, the input step with its email field and the confirm step.
 */
public abstract class EmailChooseBinding extends androidx.databinding.i_2 {

    /**
     * Any of these is null if the layout has no view with that id, since findViewById returns null
     * rather than failing.
     */
    public final ConstraintLayout clTop;
    public final LinearLayout llBackTitle;
    public final TextView tvTitle;
    public final TextView tvSkip;
    public final LinearLayout llInput;
    public final EditText etEmail;
    public final TextView tvAutoEmail;
    public final TextView tvNext;
    public final LinearLayout llConfirm;
    public final TextView tvConfirmEmail;
    public final TextView tvComplete;
    public final TextView tvBack;

    /**
     * Impl always passes null for the component.
     */
    public EmailChooseBinding(androidx.databinding.DataBindingComponent component, View root, ConstraintLayout clTop, LinearLayout llBackTitle, TextView tvTitle, TextView tvSkip, LinearLayout llInput, EditText etEmail, TextView tvAutoEmail, TextView tvNext, LinearLayout llConfirm, TextView tvConfirmEmail, TextView tvComplete, TextView tvBack) {
        super(root, 0, component);
        this.clTop = clTop;
        this.llBackTitle = llBackTitle;
        this.tvTitle = tvTitle;
        this.tvSkip = tvSkip;
        this.llInput = llInput;
        this.etEmail = etEmail;
        this.tvAutoEmail = tvAutoEmail;
        this.tvNext = tvNext;
        this.llConfirm = llConfirm;
        this.tvConfirmEmail = tvConfirmEmail;
        this.tvComplete = tvComplete;
        this.tvBack = tvBack;
    }

    /**
     * With no parent the root's own layout_ attributes give no LayoutParams, and it comes back
     * unattached.
     */
    public static EmailChooseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EmailChooseBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false even when attaching, so parent still supplies the
        // root's layout params; addView then runs only if parent isn't null, so asking to attach
        // with a null parent returns a detached root.
        View root = inflater.inflate(R.layout.email_choose, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated email_choose layout: its views are found by id. */
    public static EmailChooseBinding bind(View root) {
        return new Impl(root);
    }

    static final class Impl extends EmailChooseBinding {
        private long dirtyFlags;

        Impl(View root) {
            super(null, root, (ConstraintLayout) root.findViewById(R.id.cl_top), (LinearLayout) root.findViewById(R.id.ll_back_title), (TextView) root.findViewById(R.id.tv_title), (TextView) root.findViewById(R.id.tv_skip), (LinearLayout) root.findViewById(R.id.ll_input), (EditText) root.findViewById(R.id.et_email), (TextView) root.findViewById(R.id.tv_auto_email), (TextView) root.findViewById(R.id.tv_next), (LinearLayout) root.findViewById(R.id.ll_confirm), (TextView) root.findViewById(R.id.tv_confirm_email), (TextView) root.findViewById(R.id.tv_complete), (TextView) root.findViewById(R.id.tv_back));
            // -1 is nonzero, so G0 reports true from the start until E0 clears it.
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
            synchronized (this) {
                return dirtyFlags != 0L;
            }
        }

        @Override
        public void H0() {
            synchronized (this) {
                dirtyFlags = 1L;
            }
            // Called after the lock is released, so K0 doesn't run holding this binding's lock.
            K0();
        }
    }
}
