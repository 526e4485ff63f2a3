/*
 * Gives the gesture check dialog's views as fields, from the lock_verify_dialog layout. inflate
 * handles attaching itself: the root is added to parent only when asked and parent exists, then
 * bind creates Impl, which finds the four views by id and keeps a locked dirty flag set by H0,
 * tested by G0 and cleared by E0.
 */
package ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.brisafen.lock.R;
import com.brisafen.lock.gesture_lock.gesture.GestureView;

/**
 * Views of the gesture check dialog: the close button, the title and subtitle and the gesture pad.
 */
public abstract class LockDialogBinding extends androidx.databinding.i_2 {

    /**
     * Null where the inflated layout has no view of that id, since the lookups don't fail on a
     * missing id.
     */
    public final ImageView ivClose;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final GestureView gestureLockView;

    public LockDialogBinding(androidx.databinding.DataBindingComponent component, View root, ImageView ivClose, TextView tvTitle, TextView tvSubtitle, GestureView gestureLockView) {
        super(root, 0, component);
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.gestureLockView = gestureLockView;
    }

    public static LockDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LockDialogBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToRoot false lets parent build the root's LayoutParams
        // while the add stays under this method's control.
        View root = inflater.inflate(R.layout.lock_verify_dialog, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated lock_verify_dialog layout: its views are found by id. */
    public static LockDialogBinding bind(View root) {
        return new Impl(root);
    }

    static final class Impl extends LockDialogBinding {
        private long dirtyFlags;

        Impl(View root) {
            super(null, root, (ImageView) root.findViewById(R.id.iv_close), (TextView) root.findViewById(R.id.tv_title), (TextView) root.findViewById(R.id.tv_subtitle), (GestureView) root.findViewById(R.id.gesture_lock_view));
            // Nonzero from the start, so G0 returns true for a fresh binding.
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
            // Runs once the lock is released.
            K0();
        }
    }
}
