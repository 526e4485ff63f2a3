/*
 * Holds typed references to seven views of one layout: a coordinator root, an RtlEditView, three
 * AlphaImageViews, a RecyclerView and a SwipeRefreshLayout. getViewCover reaches one more view by
 * looking it up in the root by id on every call instead of keeping a field.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import frame.view.RtlEditView;
import frame.view.alpha.AlphaImageView;

public abstract class SearchListBinding extends androidx.databinding.i_2 {

    public final CoordinatorLayout coordinatorRoot;
    public final RtlEditView editView;
    public final AlphaImageView iconA;
    public final AlphaImageView iconB;
    public final AlphaImageView iconC;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    public SearchListBinding(androidx.databinding.DataBindingComponent component, final View root, final CoordinatorLayout coordinatorRoot, final RtlEditView editView, final AlphaImageView iconA, final AlphaImageView iconB, final AlphaImageView iconC, final RecyclerView recyclerView, final SwipeRefreshLayout refreshLayout) {
        super(root, 0, component);
        this.coordinatorRoot = coordinatorRoot;
        this.editView = editView;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * The end icon of the search bar (view index 3 of the layout), which the constructor does not
     * take; found in the root by its id.
     */
    public final View getViewCover() {
        // findViewById walks the view tree on each call and returns null when no view under the
        // root has that id. Repeated calls repeat the search.
        return getRoot().findViewById(2131362353);
    }
}
