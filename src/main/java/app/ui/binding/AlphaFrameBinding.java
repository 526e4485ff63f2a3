/*
 * Holds final references to six views of one inflated layout: a FrameLayout, an ImageView, two
 * AlphaTextView labels and two divider Views. A subclass constructor receives them already
 * resolved and hands them up together with the root and binding component. Nothing here looks
 * views up or changes them. The static inflate method builds a concrete instance from the layout
 * resource through DataBindingUtil.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import frame.view.alpha.AlphaTextView;

public abstract class AlphaFrameBinding extends androidx.databinding.i_2 {
    /**
     * Each view argument is stored as given, with no null check, so a missing view shows up only
     * later as a NullPointerException where the field is used.
     */
    public AlphaFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
            , FrameLayout frameLayout, ImageView imageView, AlphaTextView firstText, AlphaTextView secondText, View topDivider, View bottomDivider
    ) {
        super(root, 0, bindingComponent);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final AlphaTextView firstText;
    public final AlphaTextView secondText;
    public final View topDivider;
    public final View bottomDivider;
    public static final int rootIndex = 0;

    /**
     * Inflates common_exit_dialog, whose binding the data binding mapper makes.
     */
    public static AlphaFrameBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate picks the binding class for the layout and returns it typed as
        // AlphaFrameBinding; with attachToParent true and a non-null parent, the inflated root is
        // also added to parent.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.brisafen.common.R.layout.common_exit_dialog, parent, attachToParent);
    }
}
