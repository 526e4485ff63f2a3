/*
 * Gives the lock screen's views as fields, taken from the lock layout. inflate inflates it with
 * attachToRoot false and adds the root to parent only when attachToParent is true and parent is
 * not null; either way bind then wraps the root in Impl. Impl looks up each view by id for the
 * abstract constructor and keeps a dirty flag that H0 sets before calling K0, G0 reads and E0
 * zeroes, each under the binding's lock.
 */
package ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.brisafen.lock.R;

/**
 * Views of the lock screen: the title bar with back and more (and its new mark), the force-clear countdown bar, the unlock pad container and the success animation.
 */
public abstract class LockBinding extends androidx.databinding.i_2 {

    /**
     * A view missing from the layout leaves its field null, with no error here, and the failure
     * shows only where the field is used.
     */
    public final ConstraintLayout clTop;
    public final LinearLayout llBackTitle;
    public final ImageView ivMore;
    public final TextView tvMoreNew;
    public final LinearLayout llForce;
    public final TextView tvForceTime;
    public final FrameLayout flContent;
    public final LottieAnimationView lottieComplete;

    /**
     * Stores the views as given without checking them; the component goes to the base constructor,
     * and Impl always gives null.
     */
    public LockBinding(androidx.databinding.DataBindingComponent component, View root, ConstraintLayout clTop, LinearLayout llBackTitle, ImageView ivMore, TextView tvMoreNew, LinearLayout llForce, TextView tvForceTime, FrameLayout flContent, LottieAnimationView lottieComplete) {
        super(root, 0, component);
        this.clTop = clTop;
        this.llBackTitle = llBackTitle;
        this.ivMore = ivMore;
        this.tvMoreNew = tvMoreNew;
        this.llForce = llForce;
        this.tvForceTime = tvForceTime;
        this.flContent = flContent;
        this.lottieComplete = lottieComplete;
    }

    public static LockBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes make no LayoutParams, and the root is
        // not attached.
        return inflate(inflater, null, false);
    }

    public static LockBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lock, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated lock layout: its views are found by id. */
    public static LockBinding bind(View root) {
        return new Impl(root);
    }

    static final class Impl extends LockBinding {
        private long dirtyFlags;

        Impl(View root) {
            super(null, root, (ConstraintLayout) root.findViewById(R.id.cl_top), (LinearLayout) root.findViewById(R.id.ll_back_title), (ImageView) root.findViewById(R.id.iv_more), (TextView) root.findViewById(R.id.tv_more_new), (LinearLayout) root.findViewById(R.id.ll_force), (TextView) root.findViewById(R.id.tv_force_time), (FrameLayout) root.findViewById(R.id.fl_content), (LottieAnimationView) root.findViewById(R.id.lottie_complete));
            // -1 counts as nonzero, so G0 is true for a new binding.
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
