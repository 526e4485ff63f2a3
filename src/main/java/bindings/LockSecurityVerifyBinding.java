/*
 * Keeps the security question screen's views in final fields set once by the constructor. inflate
 * expands lock_security_verify and passes its root to bind, which builds the nested Impl; Impl
 * looks every view up by id in that root and hands the results on. Impl also keeps a dirty flag
 * under its own monitor: -1 after construction, 0 after E0, 1 after H0, with G0 reporting whether
 * it is nonzero.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.brisafen.lock.R;

/**
 * Views of the security question check: the bar with back and close, the four answer cards and the submit text.
 */
public abstract class LockSecurityVerifyBinding extends androidx.databinding.i_2 {

    public final LinearLayout toolbarLayout;
    public final ImageView backArrow;
    public final ImageView closeIcon;
    public final TextView headerText;
    /**
     * The four cards share a type and are told apart only by their ids, choose_one to choose_four.
     */
    public final LinearLayout chooseOne;
    public final LinearLayout chooseTwo;
    public final LinearLayout chooseThree;
    public final LinearLayout chooseFour;
    public final TextView footerText;

    public LockSecurityVerifyBinding(androidx.databinding.DataBindingComponent component, View root, LinearLayout toolbarLayout, ImageView backArrow, ImageView closeIcon, TextView headerText, LinearLayout chooseOne, LinearLayout chooseTwo, LinearLayout chooseThree, LinearLayout chooseFour, TextView footerText) {
        super(root, 0, component);
        this.toolbarLayout = toolbarLayout;
        this.backArrow = backArrow;
        this.closeIcon = closeIcon;
        this.headerText = headerText;
        this.chooseOne = chooseOne;
        this.chooseTwo = chooseTwo;
        this.chooseThree = chooseThree;
        this.chooseFour = chooseFour;
        this.footerText = footerText;
    }

    public static LockSecurityVerifyBinding inflate(LayoutInflater inflater) {
        // With no parent, the root stays detached and gets no layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    public static LockSecurityVerifyBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the parent shape the root's layout
        // parameters while the inflated root, not the parent, is returned.
        View root = inflater.inflate(R.layout.lock_security_verify, parent, false);
        // With a null parent the attach request is skipped instead of failing.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated lock_security_verify layout: its views are found by id. */
    public static LockSecurityVerifyBinding bind(View root) {
        return new Impl(root);
    }

    static final class Impl extends LockSecurityVerifyBinding {
        private long dirtyFlags;

        Impl(View root) {
            // A missing id leaves its field null and a view of another class throws
            // ClassCastException; the component is always null.
            super(null, root, (LinearLayout) root.findViewById(R.id.toolbar_layout), (ImageView) root.findViewById(R.id.back_arrow), (ImageView) root.findViewById(R.id.close_icon), (TextView) root.findViewById(R.id.header_text), (LinearLayout) root.findViewById(R.id.choose_one), (LinearLayout) root.findViewById(R.id.choose_two), (LinearLayout) root.findViewById(R.id.choose_three), (LinearLayout) root.findViewById(R.id.choose_four), (TextView) root.findViewById(R.id.footer_text));
            // Starting at -1 keeps G0 true until the first E0.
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
            K0();
        }
    }
}
