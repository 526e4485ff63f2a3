// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime), which the registry here does not serve.
package androidx.databinding;

import android.view.View;

/**
 * ViewDataBinding under the shorter member names that part of the bindings are written with:
 * E0 executes the bindings, G0 tells whether some are pending, H0 invalidates them all, K0 asks
 * for a rebind and L0 sets the root tag. J0, which maps the bound views, comes from
 * ViewDataBinding.
 */
public abstract class i_2 extends ViewDataBinding {

    protected i_2(View root, int localFieldCount, DataBindingComponent bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }

    public abstract void E0();

    public abstract boolean G0();

    public abstract void H0();

    public final void K0() {
        requestRebind();
    }

    public final void L0(View view) {
        setRootTag(view);
    }

    @Override
    protected final void executeBindings() {
        E0();
    }

    @Override
    public final boolean hasPendingBindings() {
        return G0();
    }

    @Override
    public final void invalidateAll() {
        H0();
    }
}
