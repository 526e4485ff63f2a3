package base;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Base of the bindings that the mapper builds as (view, fieldCount, component) and whose views it
 * reads from the binding slots itself.
 */
public abstract class ScreenBindingBase extends androidx.databinding.i_2 {

    protected ScreenBindingBase(View view, int fieldCount, Object component) {
        super(view, fieldCount, (DataBindingComponent) component);
    }
}
