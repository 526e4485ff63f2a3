/*
 * Abstract holder for a LinearLayout container and a TextView label from one layout, each assigned
 * once after the root and binding component are passed to the superclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class LinearTextBinding extends androidx.databinding.i_2 {
    public LinearTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
            , LinearLayout container, TextView labelText
    ) {
        super(root, 0, bindingComponent);
        this.container = container;
        this.labelText = labelText;
    }

    public final LinearLayout container;
    public final TextView labelText;
}
