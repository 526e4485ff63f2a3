/*
 * Holds the three answer texts of the media permission dialog as the caller passes them in,
 * without looking them up. H0 marks a rebind as due by setting dirtyFlags to 1 before calling K0,
 * G0 reports whether the flag is nonzero, and E0 clears it. All three read and write the flag
 * under the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The media permission dialog's three answers: decline, grant access and remind later.
 */
public final class DialogMediaPermissionBinding extends androidx.databinding.i_2 {

    public final AppCompatTextView tvDecline;
    public final AppCompatTextView tvGrantAccess;
    public final AppCompatTextView tvRemindLater;

    /**
     * Zero until H0 first runs; this constructor never calls H0, so G0 reports nothing pending
     * before that.
     */
    public long dirtyFlags;

    public DialogMediaPermissionBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            AppCompatTextView tvDecline,
            AppCompatTextView tvGrantAccess,
            AppCompatTextView tvRemindLater) {
        // Each view is stored as given, and none is checked for null.
        super(view, 0, bindingComponent);
        this.tvDecline = tvDecline;
        this.tvGrantAccess = tvGrantAccess;
        this.tvRemindLater = tvRemindLater;
    }

    @Override
    public final void H0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.K0();
    }

    @Override
    public final boolean G0() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void E0() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /** The layout's views are found by their binding tags, none by id. */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
}
