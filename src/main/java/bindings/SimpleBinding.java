package bindings;

import android.view.View;

/**
 * Base of the bindings whose views are all looked up by id; it only hands the root on.
 */
public abstract class SimpleBinding extends androidx.databinding.i_2 {

    public SimpleBinding(View root, int fieldCount, Object component) {
        super(root, fieldCount, (androidx.databinding.DataBindingComponent) component);
    }
}
