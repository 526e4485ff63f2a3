/*
 * Stores the compact item layout's views as public final fields, each set once by the constructor
 * from the argument of the same name. The class binds no data itself; ItemCompactBinding adds the
 * dirty-flag handling.
 */
package ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import frame.view.alpha.AlphaSelfLinearLayout;
import frame.view.alpha.AlphaTextView;

public abstract class ItemCompactBindingBase extends ViewDataBinding {

    public ItemCompactBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, AlphaSelfLinearLayout rootContainer, AlphaTextView titleLabel, AlphaTextView subtitleLabel, AlphaTextView priceLabel, AlphaTextView oldPriceLabel, AlphaTextView ratingLabel, AlphaTextView reviewLabel, AlphaTextView discountLabel, View topDivider, TextView bannerText, AlphaTextView statusLabel, TextView countLabel, AlphaTextView detailLabel, AlphaTextView extraLabel, View dividerA, View dividerB, View dividerC, View dividerD, View dividerE) {
        // Hands root, 0 and the binding component to ViewDataBinding before any view field is set.
        super(root, 0, bindingComponent);

        this.rootContainer = rootContainer;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.priceLabel = priceLabel;
        this.oldPriceLabel = oldPriceLabel;
        this.ratingLabel = ratingLabel;
        this.reviewLabel = reviewLabel;
        this.discountLabel = discountLabel;
        this.topDivider = topDivider;
        this.bannerText = bannerText;
        this.statusLabel = statusLabel;
        this.countLabel = countLabel;
        this.detailLabel = detailLabel;
        this.extraLabel = extraLabel;
        this.dividerA = dividerA;
        this.dividerB = dividerB;
        this.dividerC = dividerC;
        this.dividerD = dividerD;
        this.dividerE = dividerE;
    }

    /**
     * Equals the 0 passed to the super constructor.
     */
    public static final int NO_LOCAL_FIELDS = 0;
    /**
     * The NonNull marks on these fields are not enforced by the constructor; each field holds
     * exactly the reference passed in.
     */
    @androidx.annotation.NonNull
    public final AlphaSelfLinearLayout rootContainer;
    @androidx.annotation.NonNull
    public final AlphaTextView titleLabel;
    @androidx.annotation.NonNull
    public final AlphaTextView subtitleLabel;
    @androidx.annotation.NonNull
    public final AlphaTextView priceLabel;
    @androidx.annotation.NonNull
    public final AlphaTextView oldPriceLabel;
    @androidx.annotation.NonNull
    public final AlphaTextView ratingLabel;
    @androidx.annotation.NonNull
    public final AlphaTextView reviewLabel;
    @androidx.annotation.NonNull
    public final AlphaTextView discountLabel;
    @androidx.annotation.NonNull
    public final View topDivider;
    /**
     * bannerText and countLabel are plain TextView, unlike the Alpha-typed labels around them, so
     * the Alpha view methods are not available on them.
     */
    @androidx.annotation.NonNull
    public final TextView bannerText;
    @androidx.annotation.NonNull
    public final AlphaTextView statusLabel;
    @androidx.annotation.NonNull
    public final TextView countLabel;
    @androidx.annotation.NonNull
    public final AlphaTextView detailLabel;
    @androidx.annotation.NonNull
    public final AlphaTextView extraLabel;
    /**
     * dividerA through dividerE are typed as plain View, so only View methods are available on
     * them without a cast.
     */
    @androidx.annotation.NonNull
    public final View dividerA;
    @androidx.annotation.NonNull
    public final View dividerB;
    @androidx.annotation.NonNull
    public final View dividerC;
    @androidx.annotation.NonNull
    public final View dividerD;
    @androidx.annotation.NonNull
    public final View dividerE;
}
