/*
 * Holds typed references to eleven views of one layout, among them a root ConstraintLayout, a
 * RelativeLayout, a frame container, three image views, a LinearLayout, a SwipeRefreshLayout, a
 * CustomRecyclerView and two text views. The constructor stores each view once in a public final
 * field after calling the superclass constructor. A static inflate method builds the layout
 * through DataBindingUtil and returns the binding typed as this class.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brisafen.common.view.CustomRecyclerView;

import frame.view.RtlTextView;

public abstract class ListHeaderBinding extends androidx.databinding.i_2 {

    /**
     * Assigned in the static block, so it is read at run time rather than inlined as a constant.
     */
    public static final int DEFAULT_VALUE;
    public final ConstraintLayout rootLayout;
    public final RelativeLayout headerLayout;
    public final FrameLayout frameContainer;
    public final ImageView leftIcon;
    public final AppCompatImageView actionIcon;
    public final ImageView rightIcon;
    public final LinearLayout listContainer;
    public final SwipeRefreshLayout refreshLayout;
    public final CustomRecyclerView recyclerView;
    public final TextView emptyText;
    public final RtlTextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public ListHeaderBinding(androidx.databinding.DataBindingComponent component, final View root, final ConstraintLayout rootLayout, final RelativeLayout headerLayout, final FrameLayout frameContainer, final ImageView leftIcon, final AppCompatImageView actionIcon, final ImageView rightIcon, final LinearLayout listContainer, final SwipeRefreshLayout refreshLayout, final CustomRecyclerView recyclerView, final TextView emptyText, final RtlTextView titleText) {
        super(root, 0, component);
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.frameContainer = frameContainer;
        this.leftIcon = leftIcon;
        this.actionIcon = actionIcon;
        this.rightIcon = rightIcon;
        this.listContainer = listContainer;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.titleText = titleText;
    }

    /**
     * Inflates the recommendation list layout and binds it through the app's binding mappers.
     */
    public static ListHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        // DataBindingUtil.inflate is generic, so its result type is inferred as ListHeaderBinding.
        // If the layout's binding were another class, the ClassCastException would surface at this
        // return, not inside the library. With attachToParent false, parent only supplies layout
        // parameters.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.brisafen.home.R.layout.home_layout_recommend,
                parent, attachToParent);
    }
}
