/*
 * Holds the twenty-two views of the recommendation preview screen: the ad card and its container,
 * the top and bottom bars, the overlay, the collect, delete, edit, more and share rows, the
 * loading and video bars, and the pager. Subclasses pass the views to the constructor, and
 * getViewPager gives a second way to reach the pager.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.brisafen.common.view.MoveRelativeLayout;

import frame.view.InterceptViewPager;
import frame.view.RtlImageView;
import frame.view.alpha.AlphaImageView;
import frame.view.check.CheckImageView;

/**
 * Holds the views of the recommendation preview screen. Each field is final and assigned once in
 * the constructor.
 */
public abstract class PreviewBinding extends androidx.databinding.i_2 {

    public final MaterialCardView adCard;
    public final FrameLayout adContainer;
    public final CheckImageView collectCheck;
    public final ConstraintLayout overlay;
    public final MoveRelativeLayout downloadBtn;
    public final RtlImageView ivBack;
    /**
     * ivFullScreen, ivInfo and ivRotate share one type, so their order among the constructor
     * arguments is all that keeps them apart.
     */
    public final AlphaImageView ivFullScreen;
    public final AlphaImageView ivInfo;
    public final AlphaImageView ivRotate;
    /**
     * Twelve LinearLayouts, from bottomBar to llTitle, are the largest group here that is bound by
     * position alone.
     */
    public final LinearLayout bottomBar;
    public final LinearLayout llCollect;
    public final LinearLayout llDelete;
    public final LinearLayout llEdit;
    public final LinearLayout llMore;
    public final LinearLayout llShare;
    public final LinearLayout statusSpace;
    public final LinearLayout topBar;
    public final LinearLayout llActions;
    public final LinearLayout llLoading;
    public final LinearLayout llVideoBar;
    public final LinearLayout llTitle;
    public final InterceptViewPager pager;

    /**
     * Arguments are stored without null checks; views of one type are matched only by position.
     */
    public PreviewBinding(androidx.databinding.DataBindingComponent component, View root, MaterialCardView adCard,
            FrameLayout adContainer, CheckImageView collectCheck, ConstraintLayout overlay,
            MoveRelativeLayout downloadBtn, RtlImageView ivBack, AlphaImageView ivFullScreen, AlphaImageView ivInfo,
            AlphaImageView ivRotate, LinearLayout bottomBar, LinearLayout llCollect, LinearLayout llDelete,
            LinearLayout llEdit, LinearLayout llMore, LinearLayout llShare, LinearLayout statusSpace,
            LinearLayout topBar, LinearLayout llActions, LinearLayout llLoading, LinearLayout llVideoBar,
            LinearLayout llTitle, InterceptViewPager pager) {
        // The root and the component reach the superclass before any field is assigned.
        super(root, 0, component);
        this.adCard = adCard;
        this.adContainer = adContainer;
        this.collectCheck = collectCheck;
        this.overlay = overlay;
        this.downloadBtn = downloadBtn;
        this.ivBack = ivBack;
        this.ivFullScreen = ivFullScreen;
        this.ivInfo = ivInfo;
        this.ivRotate = ivRotate;
        this.bottomBar = bottomBar;
        this.llCollect = llCollect;
        this.llDelete = llDelete;
        this.llEdit = llEdit;
        this.llMore = llMore;
        this.llShare = llShare;
        this.statusSpace = statusSpace;
        this.topBar = topBar;
        this.llActions = llActions;
        this.llLoading = llLoading;
        this.llVideoBar = llVideoBar;
        this.llTitle = llTitle;
        this.pager = pager;
    }

    /**
     * The pager under its other name.
     */
    public InterceptViewPager getViewPager() {
        // Returns the same object as the pager field, so code that uses either name works on the
        // same view.
        return pager;
    }
}
