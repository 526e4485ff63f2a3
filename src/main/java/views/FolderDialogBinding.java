package views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the language sheet: the list and its two buttons.
 */
public final class FolderDialogBinding extends androidx.databinding.i_2 {

    public long mDirtyFlags = -1L;

    public FolderDialogBinding(View view) {
        // Count 4 covers indexes 0 to 3: 0 is the root, the others come from the binding
        // tags of folder_dialog.
        this(view, androidx.databinding.i_2.J0(view, 4, null, null));
    }

    private FolderDialogBinding(View view, Object[] bindings) {
        super(view, 0, null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.languageList = (RecyclerView) bindings[1];
        this.tvCancel = (TextView) bindings[2];
        this.tvOK = (TextView) bindings[3];
        this.L0(view);
        H0();
    }

    @Override
    public final void H0() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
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
        // No views are bound here, so only the flag is cleared.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public final RecyclerView languageList;
    public final TextView tvCancel;
    public final TextView tvOK;
}
