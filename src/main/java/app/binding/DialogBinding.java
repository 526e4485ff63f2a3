package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The theme picker dialog: close button, the three option rows with icon, label and indicator, and confirm.
 */
public final class DialogBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final AppCompatImageView ivClose;
    public final ConstraintLayout optionLayout1;
    public final ImageView optionIcon1;
    public final TextView optionLabel1;
    public final View optionIndicator1;
    public final ConstraintLayout optionLayout2;
    public final ImageView optionIcon2;
    public final TextView optionLabel2;
    public final View optionIndicator2;
    public final ConstraintLayout optionLayout3;
    public final ImageView optionIcon3;
    public final TextView optionLabel3;
    public final View optionIndicator3;
    public final TextView tvConfirm;

    private DialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.ivClose = rootView.findViewById(R.id.ivClose);
        this.optionLayout1 = rootView.findViewById(R.id.optionLayout1);
        this.optionIcon1 = rootView.findViewById(R.id.optionIcon1);
        this.optionLabel1 = rootView.findViewById(R.id.optionLabel1);
        this.optionIndicator1 = rootView.findViewById(R.id.optionIndicator1);
        this.optionLayout2 = rootView.findViewById(R.id.optionLayout2);
        this.optionIcon2 = rootView.findViewById(R.id.optionIcon2);
        this.optionLabel2 = rootView.findViewById(R.id.optionLabel2);
        this.optionIndicator2 = rootView.findViewById(R.id.optionIndicator2);
        this.optionLayout3 = rootView.findViewById(R.id.optionLayout3);
        this.optionIcon3 = rootView.findViewById(R.id.optionIcon3);
        this.optionLabel3 = rootView.findViewById(R.id.optionLabel3);
        this.optionIndicator3 = rootView.findViewById(R.id.optionIndicator3);
        this.tvConfirm = rootView.findViewById(R.id.tvConfirm);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_theme_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogBinding((LinearLayout) root);
    }
}
