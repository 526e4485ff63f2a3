/*
 * Abstract holder for one TextView label, stored in a final field after the root and binding
 * component are handed to the superclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

public abstract class TextOnlyBinding extends androidx.databinding.i_2 {
    public TextOnlyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
            , TextView labelText
    ) {
        super(root, 0, bindingComponent);
        this.labelText = labelText;
    }

    public final TextView labelText;
}
