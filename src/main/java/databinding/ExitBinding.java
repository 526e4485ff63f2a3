/*
 * Builds the exit dialog's binding. inflate inflates exit_home_dialog and hands the returned view
 * to the public constructor. That constructor passes the view on, together with the array J0
 * returns, to the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brisafen.common.R;

/**
 * Binding of the exit dialog of the home screen (exit_home_dialog).
 */
public final class ExitBinding extends androidx.databinding.i_2 {

    public long mDirtyFlags = -1L;

    public static ExitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.exit_home_dialog, parent, attachToParent);
        return new ExitBinding(view);
    }

    public ExitBinding(View view) {
        this(view, androidx.databinding.i_2.J0(view, 8, null, null));
    }

    private ExitBinding(View view, Object[] bindings) {
        super(view, 0, null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.L0(view);
        // mDirtyFlags already holds -1 from its initializer here. H0 sets it to 1 under the lock,
        // and its call to K0 is the constructor's last step.
        H0();
    }

    @Override
    public final void H0() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // K0 runs outside the synchronized block, so the lock is not held during it.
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
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
