/*
 * Binds the four LinearLayout rows of the lock_dialog layout to fields. inflate inflates the
 * layout without attaching it, adds it to the parent only when asked, and hands the root to bind.
 * bind builds Impl, which looks each row up by id and tags the root. Impl keeps a dirty flag: H0
 * sets it to 1 and asks for a rebind, G0 tests it, and E0 clears it without binding any values.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import com.brisafen.lock.R;

/**
 * Views of the lock-choice sheet: one row per way to lock.
 */
public abstract class LockDialogBinding extends androidx.databinding.i_2 {

    public final LinearLayout showLockButton;
    public final LinearLayout visiblePwdLayout;
    public final LinearLayout pinPwdContainerLayout;
    public final LinearLayout lockLevel;

    public LockDialogBinding(androidx.databinding.DataBindingComponent component, View root, LinearLayout showLockButton, LinearLayout visiblePwdLayout, LinearLayout pinPwdContainerLayout, LinearLayout lockLevel) {
        super(root, 0, component);
        this.showLockButton = showLockButton;
        this.visiblePwdLayout = visiblePwdLayout;
        this.pinPwdContainerLayout = pinPwdContainerLayout;
        this.lockLevel = lockLevel;
    }

    public static LockDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LockDialogBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false still gives the root layout params from parent. The add
        // below then attaches it at most once.
        View root = inflater.inflate(R.layout.lock_dialog, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated lock_dialog layout: its views are found by id. */
    public static LockDialogBinding bind(View root) {
        return new Impl(root);
    }

    static final class Impl extends LockDialogBinding {
        private long dirtyFlags;

        Impl(View root) {
            // findViewById returns null for an id the inflated layout lacks, so a row field can be
            // null.
            super(null, root, (LinearLayout) root.findViewById(R.id.show_lock_button), (LinearLayout) root.findViewById(R.id.visible_pwd_layout), (LinearLayout) root.findViewById(R.id.pin_pwd_container_layout), (LinearLayout) root.findViewById(R.id.lock_level));
            // All bits set marks the binding dirty until the first E0 clears it.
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
