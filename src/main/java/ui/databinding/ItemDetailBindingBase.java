/*
 * Stores the detail item layout's views as public final fields, each set once by the constructor
 * from its matching argument. ItemDetailBinding fills them from its indexed view array, and this
 * class binds no data itself.
 */
package ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import frame.view.alpha.AlphaImageView;
import frame.view.alpha.AlphaSelfLinearLayout;
import frame.view.alpha.AlphaTextView;

public abstract class ItemDetailBindingBase extends ViewDataBinding {

    public ItemDetailBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, AlphaImageView imageIcon, AlphaSelfLinearLayout containerLayout, AlphaTextView titleText, AlphaTextView subtitleText, AlphaTextView priceText, AlphaTextView leftText, AlphaTextView centerText, AlphaTextView rightText, AlphaTextView footerText, View dividerTop, TextView countText, AlphaTextView badgeText, TextView timeText, AlphaTextView summaryText, AlphaTextView noticeText, View dividerBottom, View dividerMiddle, View separatorA, View separatorB) {
        // ViewDataBinding receives root, 0 and the binding component before any view field is
        // assigned.
        super(root, 0, bindingComponent);

        this.imageIcon = imageIcon;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.leftText = leftText;
        this.centerText = centerText;
        this.rightText = rightText;
        this.footerText = footerText;
        this.dividerTop = dividerTop;
        this.countText = countText;
        this.badgeText = badgeText;
        this.timeText = timeText;
        this.summaryText = summaryText;
        this.noticeText = noticeText;
        this.dividerBottom = dividerBottom;
        this.dividerMiddle = dividerMiddle;
        this.separatorA = separatorA;
        this.separatorB = separatorB;
    }

    /**
     * Matches the 0 given to the super constructor.
     */
    public static final int NO_LOCAL_FIELDS = 0;
    /**
     * NonNull is not checked here. imageIcon is filled from the slot that ItemDetailBinding's id
     * table gives to view_item_center.
     */
    @androidx.annotation.NonNull
    public final AlphaImageView imageIcon;
    @androidx.annotation.NonNull
    public final AlphaSelfLinearLayout containerLayout;
    @androidx.annotation.NonNull
    public final AlphaTextView titleText;
    @androidx.annotation.NonNull
    public final AlphaTextView subtitleText;
    @androidx.annotation.NonNull
    public final AlphaTextView priceText;
    @androidx.annotation.NonNull
    public final AlphaTextView leftText;
    @androidx.annotation.NonNull
    public final AlphaTextView centerText;
    @androidx.annotation.NonNull
    public final AlphaTextView rightText;
    @androidx.annotation.NonNull
    public final AlphaTextView footerText;
    /**
     * dividerTop, dividerBottom, dividerMiddle, separatorA and separatorB are typed as View, so
     * callers get only View methods from them.
     */
    @androidx.annotation.NonNull
    public final View dividerTop;
    /**
     * countText and timeText are plain TextView, while the other text fields are AlphaTextView.
     */
    @androidx.annotation.NonNull
    public final TextView countText;
    @androidx.annotation.NonNull
    public final AlphaTextView badgeText;
    @androidx.annotation.NonNull
    public final TextView timeText;
    @androidx.annotation.NonNull
    public final AlphaTextView summaryText;
    @androidx.annotation.NonNull
    public final AlphaTextView noticeText;
    @androidx.annotation.NonNull
    public final View dividerBottom;
    @androidx.annotation.NonNull
    public final View dividerMiddle;
    @androidx.annotation.NonNull
    public final View separatorA;
    @androidx.annotation.NonNull
    public final View separatorB;
}
