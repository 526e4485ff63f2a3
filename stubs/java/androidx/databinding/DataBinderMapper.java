// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime), which the registry here does not serve.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Creates the bindings of one module's layouts. Each module's mapper names the mappers of the
 * modules it uses in collectDependencies.
 */
public abstract class DataBinderMapper {

    /** Builds the binding for the inflated root view of layoutId, or null for a layout of another module. */
    public abstract ViewDataBinding b(int layoutId, View view);

    /** Builds the binding for a layout whose roots are several views, or null. */
    public abstract ViewDataBinding c(View[] views, int layoutId);

    /** The layout id for a root tag such as "layout/name_0", or 0 when the tag is not this module's. */
    public abstract int getLayoutId(String tag);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
