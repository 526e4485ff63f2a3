/*
 * Wraps an inflated dialog_uninstall layout with a LinearLayout root; either inflate overload
 * reaches the private constructor, which finds the message, description and turn-on texts by id
 * once.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * The device admin dialog of the vault: message, description with its link, and the turn-on button.
 */
public final class DialogUninstallBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvMessage;
    public final TextView tvDescription;
    public final TextView tvTurnOn;

    private DialogUninstallBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tvMessage = rootView.findViewById(R.id.tvMessage);
        this.tvDescription = rootView.findViewById(R.id.tvDescription);
        this.tvTurnOn = rootView.findViewById(R.id.tvTurnOn);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogUninstallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogUninstallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout parameters here; adding the root is left to the
        // check below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_uninstall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogUninstallBinding((LinearLayout) root);
    }
}
