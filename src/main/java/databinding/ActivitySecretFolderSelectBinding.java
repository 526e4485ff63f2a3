/*
 * Gives the vault folder picker's views to callers as final fields, made either from a new
 * inflation or from an existing root. Both inflate overloads end in bind, which builds Impl. Impl
 * looks each view up by id and keeps a flag word that starts with all bits set; E0 clears it, G0
 * tests it, and H0 sets it to 1. rlTitle is looked up separately in a field initializer.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.brisafen.secret.R;

/**
 * Views of the vault folder picker: the bar with back and title, the delete tip with its close button, the folder grid and the action button.
 */
public abstract class ActivitySecretFolderSelectBinding extends androidx.databinding.i_2 {

    public final ImageView ivBack;
    public final TextView tvTitle;
    public final LinearLayout llTip;
    public final ImageView ivTipClose;
    public final RecyclerView rvFolder;
    public final TextView tvAction;

    public ActivitySecretFolderSelectBinding(androidx.databinding.DataBindingComponent component, View root, ImageView ivBack, TextView tvTitle, LinearLayout llTip, ImageView ivTipClose, RecyclerView rvFolder, TextView tvAction) {
        super(root, 0, component);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.llTip = llTip;
        this.ivTipClose = ivTipClose;
        this.rvFolder = rvFolder;
        this.tvAction = tvAction;
    }

    /**
     * Inflates without a parent, so the root is never attached anywhere.
     */
    public static ActivitySecretFolderSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySecretFolderSelectBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching. The parent still supplies layout
        // params, and the attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_secret_folder_select, parent, false);
        // The root is added only when both conditions hold. A true flag with a null parent returns
        // a binding whose root is detached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated activity_secret_folder_select layout: its views are found by id. */
    public static ActivitySecretFolderSelectBinding bind(View root) {
        return new Impl(root);
    }

    static final class Impl extends ActivitySecretFolderSelectBinding {
        private long dirtyFlags;

        Impl(View root) {
            // Ids that are absent leave null fields. A view whose class differs from its cast
            // throws ClassCastException.
            super(null, root, (ImageView) root.findViewById(R.id.iv_back), (TextView) root.findViewById(R.id.tv_title), (LinearLayout) root.findViewById(R.id.ll_tip), (ImageView) root.findViewById(R.id.iv_tip_close), (RecyclerView) root.findViewById(R.id.rv_folder), (TextView) root.findViewById(R.id.tv_action));
            // -1L means every bit is set, so G0 is true until the first E0.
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
                // Any earlier value is overwritten with 1, and K0 runs after the lock is released.
                dirtyFlags = 1L;
            }
            K0();
        }
    }

    /** The title bar, holding back and title; the status bar inset is put on it. */
    public final View rlTitle = getRoot().findViewById(R.id.rl_title);
}
