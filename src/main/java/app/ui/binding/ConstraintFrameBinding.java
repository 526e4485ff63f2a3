/*
 * Abstract holder for four views of one layout: a ConstraintLayout root, a FrameLayout, an
 * RtlImageView icon and a TextView label. Each is set once by the constructor after the root and
 * binding component are passed to the superclass, and subclasses supply the resolved views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import frame.view.RtlImageView;

public abstract class ConstraintFrameBinding extends androidx.databinding.i_2 {
    /**
     * The views are stored as passed, without checks.
     */
    public ConstraintFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
            , ConstraintLayout rootLayout, FrameLayout frameLayout, RtlImageView iconView, TextView labelText
    ) {
        super(root, 0, bindingComponent);
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    public final ConstraintLayout rootLayout;
    public final FrameLayout frameLayout;
    public final RtlImageView iconView;
    public final TextView labelText;
}
