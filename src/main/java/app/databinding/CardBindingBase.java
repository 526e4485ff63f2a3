/*
 * Stores the full-screen viewer's views in public final fields that the constructor sets once and
 * callers read directly. The class is abstract and does no lookup of its own, so a subclass must
 * find each view and pass it to the constructor in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import frame.view.InterceptViewPager;
import frame.view.RtlImageView;
import frame.view.alpha.AlphaImageView;
import frame.view.check.CheckImageView;

/**
 * Holds the full-screen viewer's views: the banner card, the top bar with back, info, rotate and
 * full-screen buttons, the bottom bar's action rows (each inside a parent row that is shown or
 * hidden) and the media pager. Each field is final and set once.
 */
public abstract class CardBindingBase extends androidx.databinding.i_2 {

    public final MaterialCardView adCardView;
    public final FrameLayout adContainer;
    public final CheckImageView collectCheck;
    public final ConstraintLayout topBar;
    public final RtlImageView backButton;
    public final AlphaImageView ivFullScreen;
    public final AlphaImageView ivInfo;
    public final AlphaImageView ivRotate;
    public final LinearLayout bottomBar;
    /**
     * Fields come in pairs for each action (collect, delete, edit, more, restore, share, unlock).
     * llX and llXParent are separate views, so a change of visibility must target the right one of
     * the two.
     */
    public final LinearLayout llCollect;
    public final LinearLayout llCollectParent;
    public final LinearLayout llDelete;
    public final LinearLayout llDeleteParent;
    public final LinearLayout llEdit;
    public final LinearLayout llEditParent;
    public final LinearLayout llMore;
    public final LinearLayout llMoreParent;
    public final LinearLayout llRestore;
    public final LinearLayout llRestoreParent;
    public final LinearLayout llShare;
    public final LinearLayout llShareParent;
    public final LinearLayout llUnlock;
    public final LinearLayout llUnlockParent;
    public final LinearLayout portraitOnlyView;
    public final TextView titleText;
    public final TextView countText;
    /**
     * The pager is typed as InterceptViewPager rather than a plain ViewPager, so code reading this
     * field can use that type's own methods.
     */
    public final InterceptViewPager viewPager;

    /**
     * Sixteen arguments are LinearLayouts and three are AlphaImageViews. A caller that swaps two
     * arguments of the same type still compiles but wires the wrong view, so the parameter order
     * must be matched exactly.
     */
    public CardBindingBase(androidx.databinding.DataBindingComponent component, View root, MaterialCardView adCardView,
            FrameLayout adContainer, CheckImageView collectCheck, ConstraintLayout topBar, RtlImageView backButton,
            AlphaImageView ivFullScreen, AlphaImageView ivInfo, AlphaImageView ivRotate, LinearLayout bottomBar,
            LinearLayout llCollect, LinearLayout llCollectParent, LinearLayout llDelete, LinearLayout llDeleteParent,
            LinearLayout llEdit, LinearLayout llEditParent, LinearLayout llMore, LinearLayout llMoreParent,
            LinearLayout llRestore, LinearLayout llRestoreParent, LinearLayout llShare, LinearLayout llShareParent,
            LinearLayout llUnlock, LinearLayout llUnlockParent, LinearLayout portraitOnlyView, TextView titleText,
            TextView countText, InterceptViewPager viewPager) {
        // The component goes to the base class together with root and 0. No field in this class
        // keeps it.
        super(root, 0, component);
        // Assignments follow the parameter list one for one. Adding a view means adding a field, a
        // parameter and an assignment together, plus the matching argument in every caller.
        this.adCardView = adCardView;
        this.adContainer = adContainer;
        this.collectCheck = collectCheck;
        this.topBar = topBar;
        this.backButton = backButton;
        this.ivFullScreen = ivFullScreen;
        this.ivInfo = ivInfo;
        this.ivRotate = ivRotate;
        this.bottomBar = bottomBar;
        this.llCollect = llCollect;
        this.llCollectParent = llCollectParent;
        this.llDelete = llDelete;
        this.llDeleteParent = llDeleteParent;
        this.llEdit = llEdit;
        this.llEditParent = llEditParent;
        this.llMore = llMore;
        this.llMoreParent = llMoreParent;
        this.llRestore = llRestore;
        this.llRestoreParent = llRestoreParent;
        this.llShare = llShare;
        this.llShareParent = llShareParent;
        this.llUnlock = llUnlock;
        this.llUnlockParent = llUnlockParent;
        this.portraitOnlyView = portraitOnlyView;
        this.titleText = titleText;
        this.countText = countText;
        this.viewPager = viewPager;
    }
}
