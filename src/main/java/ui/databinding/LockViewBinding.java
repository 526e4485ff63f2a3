/*
 * Gives the inline gesture pad's three views as fields from the lock_view layout; inflate adds the
 * root to parent only when attachToParent is true and parent is not null, and bind always returns
 * a new Impl. Impl finds each view by id and holds the dirty flag that H0, G0 and E0 set, read and
 * clear under its lock.
 */
package ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.brisafen.lock.R;
import com.brisafen.lock.gesture_lock.gesture.GestureView;

/**
 * Views of the inline gesture pad: the title, the step hint and the pad.
 */
public abstract class LockViewBinding extends androidx.databinding.i_2 {

    /**
     * Any field is null if lock_view lacks its id; nothing here checks.
     */
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final GestureView gestureLockView;

    public LockViewBinding(androidx.databinding.DataBindingComponent component, View root, TextView tvTitle, TextView tvSubtitle, GestureView gestureLockView) {
        super(root, 0, component);
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.gestureLockView = gestureLockView;
    }

    public static LockViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LockViewBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so an attach request with a null parent
        // quietly yields a detached root.
        View root = inflater.inflate(R.layout.lock_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated lock_view layout: its views are found by id. */
    public static LockViewBinding bind(View root) {
        return new Impl(root);
    }

    static final class Impl extends LockViewBinding {
        private long dirtyFlags;

        Impl(View root) {
            super(null, root, (TextView) root.findViewById(R.id.tv_title), (TextView) root.findViewById(R.id.tv_subtitle), (GestureView) root.findViewById(R.id.gesture_lock_view));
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
            // Locked like the writes, so a long flag set on one thread is read whole on another.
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
