/*
 * Abstract holder for five views of one layout, a ConstraintLayout root, three FrameLayouts and a
 * TextView label. They are stored in final fields after the root and binding component go to the
 * superclass, and subclasses pass them in already resolved.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintThreeFrameBinding extends androidx.databinding.i_2 {
    /**
     * The three FrameLayout arguments have the same type, so only their position tells them apart.
     */
    public ConstraintThreeFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
            , ConstraintLayout rootLayout, FrameLayout firstFrame, FrameLayout secondFrame, FrameLayout thirdFrame, TextView labelText
    ) {
        super(root, 0, bindingComponent);
        this.rootLayout = rootLayout;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.thirdFrame = thirdFrame;
        this.labelText = labelText;
    }

    public final ConstraintLayout rootLayout;
    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;
    public final FrameLayout thirdFrame;
    public final TextView labelText;
}
