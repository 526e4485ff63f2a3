/*
 * Holds typed references to the views of one layout: an app bar, two constraint layouts, edit and
 * search top views, three icons, three alpha rows, a fast-scroll recycler view, a swipe-refresh
 * layout, three text views and a divider. The constructor stores each view once in a public final
 * field. A second set of getters hands the same views out under other names. getTopBar implements
 * StatusBarPaddingTask.Views, so code that works through that interface receives appBar.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.brisafen.common.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.brisafen.common.view.CommonEditTopView;
import com.brisafen.common.view.CommonSearchTopView;

import frame.view.alpha.AlphaImageView;
import frame.view.alpha.AlphaLinearLayout;

public abstract class HomeToolbarBinding extends androidx.databinding.i_2 implements screens.StatusBarPaddingTask.Views {

    /**
     * Set in the static block rather than inline, so it is not a compile-time constant, and other
     * classes read it at run time.
     */
    public static final int DEFAULT_VALUE;
    public final AppBarLayout appBar;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout toolbarLayout;
    public final CommonEditTopView editTopView;
    public final CommonSearchTopView searchTopView;
    public final FrameLayout frameContainer;
    public final AlphaImageView backIcon;
    public final AlphaImageView searchIcon;
    public final AlphaImageView clearIcon;
    public final AlphaLinearLayout alphaRowA;
    public final AlphaLinearLayout alphaRowB;
    public final AlphaLinearLayout alphaRowC;
    public final LinearLayout linearContainer;
    public final FastScrollRecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    public final View dividerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public HomeToolbarBinding(androidx.databinding.DataBindingComponent component, final View root, final AppBarLayout appBar, final ConstraintLayout contentLayout, final ConstraintLayout toolbarLayout, final CommonEditTopView editTopView, final CommonSearchTopView searchTopView, final FrameLayout frameContainer, final AlphaImageView backIcon, final AlphaImageView searchIcon, final AlphaImageView clearIcon, final AlphaLinearLayout alphaRowA, final AlphaLinearLayout alphaRowB, final AlphaLinearLayout alphaRowC, final LinearLayout linearContainer, final FastScrollRecyclerView recyclerView, final SwipeRefreshLayout refreshLayout, final TextView titleText, final TextView subtitleText, final TextView countText, final View dividerView) {
        // The views are assigned only after the superclass constructor returns, so all of these
        // fields are still null while that constructor runs.
        super(root, 0, component);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.toolbarLayout = toolbarLayout;
        this.editTopView = editTopView;
        this.searchTopView = searchTopView;
        this.frameContainer = frameContainer;
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.clearIcon = clearIcon;
        this.alphaRowA = alphaRowA;
        this.alphaRowB = alphaRowB;
        this.alphaRowC = alphaRowC;
        this.linearContainer = linearContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.dividerView = dividerView;
    }

    // The photo page reads the views under these names.

    public final View getViewPoint() {
        // The getter name and the field name differ here: getViewPoint returns dividerView.
        // Renaming either side must keep this pairing.
        return dividerView;
    }

    /**
     * getTvAlbums, getTvPhotos and getTvVideos return titleText, subtitleText and countText in
     * that order.
     */
    public final TextView getTvAlbums() {
        return titleText;
    }

    public final TextView getTvPhotos() {
        return subtitleText;
    }

    public final TextView getTvVideos() {
        return countText;
    }

    /**
     * getIvLock returns searchIcon and getIvScrollTop returns clearIcon; backIcon has no alias.
     * Match by field, not by getter name, when the layout changes.
     */
    public final AlphaImageView getIvLock() {
        return searchIcon;
    }

    public final AlphaImageView getIvScrollTop() {
        return clearIcon;
    }

    /**
     * getContainer, getTopView and getHeaderView return frameContainer, editTopView and
     * toolbarLayout. searchTopView and contentLayout have no alias.
     */
    public final FrameLayout getContainer() {
        return frameContainer;
    }

    public final CommonEditTopView getTopView() {
        return editTopView;
    }

    public final ConstraintLayout getHeaderView() {
        return toolbarLayout;
    }

    /**
     * getLlSetting and getLlTake return the first two alpha rows; alphaRowC has no getter here.
     */
    public final AlphaLinearLayout getLlSetting() {
        return alphaRowA;
    }

    public final AlphaLinearLayout getLlTake() {
        return alphaRowB;
    }

    /** The bar that TaskRunnable kind 1 pads below the status bar: the app bar. */
    @Override
    public final View getTopBar() {
        return appBar;
    }
}
