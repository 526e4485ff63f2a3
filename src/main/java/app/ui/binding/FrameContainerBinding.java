/*
 * Abstract holder for a single FrameLayout of one layout, stored in a final field once the root
 * and binding component reach the superclass; FrameLinearBinding supplies it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameContainerBinding extends androidx.databinding.i_2 {
    public FrameContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
            , FrameLayout frameContainer
    ) {
        super(root, 0, bindingComponent);
        this.frameContainer = frameContainer;
    }

    public final FrameLayout frameContainer;
    public static final int rootIndex = 0;
}
