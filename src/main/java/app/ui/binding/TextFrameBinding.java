/*
 * Abstract holder for a single TextView label of one layout, assigned once after the root and
 * binding component go to the superclass; TextFrameItemBinding supplies it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

public abstract class TextFrameBinding extends androidx.databinding.i_2 {
    public TextFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
            , TextView labelText
    ) {
        super(root, 0, bindingComponent);
        this.labelText = labelText;
    }

    public final TextView labelText;
    public static final int rootIndex = 0;
}
