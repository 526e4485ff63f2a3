/*
 * Holds the fourteen views of the theme picker dialog as public final fields set once by the
 * constructor, and inflates that layout through DataBindingUtil. The option views come in matching
 * sets numbered 1 to 3, so optionLayoutN, optionIconN, optionLabelN and optionIndicatorN with the
 * same N go together.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

/**
 * The theme picker dialog (theme_choose_dialog): close button, the three option rows with icon,
 * label and indicator, and confirm. SettingsBinding is the binding the mapper makes of it.
 */
public abstract class DialogBinding extends androidx.databinding.i_2 {

    public final ConstraintLayout optionLayout1;
    public final ConstraintLayout optionLayout2;
    public final ConstraintLayout optionLayout3;
    public final AppCompatImageView ivClose;
    public final ImageView optionIcon1;
    public final ImageView optionIcon2;
    public final ImageView optionIcon3;
    public final TextView tvConfirm;
    public final TextView optionLabel1;
    public final TextView optionLabel2;
    public final TextView optionLabel3;
    public final View optionIndicator1;
    public final View optionIndicator2;
    public final View optionIndicator3;

    /**
     * Arguments are matched to fields by position alone, so a caller that swaps two views of one
     * type, such as two of the four TextViews, still compiles but binds the wrong view.
     */
    protected DialogBinding(androidx.databinding.DataBindingComponent component, View root,
            ConstraintLayout optionLayout1, ConstraintLayout optionLayout2, ConstraintLayout optionLayout3,
            AppCompatImageView ivClose, ImageView optionIcon1, ImageView optionIcon2, ImageView optionIcon3,
            TextView tvConfirm, TextView optionLabel1, TextView optionLabel2, TextView optionLabel3,
            View optionIndicator1, View optionIndicator2, View optionIndicator3) {
        // The root and the component reach the superclass before any field is assigned.
        super(root, 0, component);
        this.optionLayout1 = optionLayout1;
        this.optionLayout2 = optionLayout2;
        this.optionLayout3 = optionLayout3;
        this.ivClose = ivClose;
        this.optionIcon1 = optionIcon1;
        this.optionIcon2 = optionIcon2;
        this.optionIcon3 = optionIcon3;
        this.tvConfirm = tvConfirm;
        this.optionLabel1 = optionLabel1;
        this.optionLabel2 = optionLabel2;
        this.optionLabel3 = optionLabel3;
        this.optionIndicator1 = optionIndicator1;
        this.optionIndicator2 = optionIndicator2;
        this.optionIndicator3 = optionIndicator3;
    }

    /**
     * Inflates theme_choose_dialog with no parent and without attaching, so the caller must place
     * the root itself; DataBindingUtil's generic return type lets the result come back as this
     * class without a cast.
     */
    public static DialogBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.theme_choose_dialog, null, false);
    }
}
