/*
 * Stores the toolbar layout's views as public final fields, each set once in the constructor from
 * its matching argument, so ToolbarBinding and its users reach them directly.
 */
package ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import frame.view.RtlImageView;
import frame.view.alpha.AlphaImageView;
import frame.view.alpha.AlphaSelfLinearLayout;

public abstract class ToolbarBindingBase extends ViewDataBinding {

    public ToolbarBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, View dividerTop, View dividerBottom, View lineA, View lineB, RtlImageView backArrow, AlphaImageView closeIcon, AlphaSelfLinearLayout toolbarLayout, TextView headerText, TextView footerText) {
        // Root, 0 and the binding component go to ViewDataBinding before the fields are set.
        super(root, 0, bindingComponent);

        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.lineA = lineA;
        this.lineB = lineB;
        this.backArrow = backArrow;
        this.closeIcon = closeIcon;
        this.toolbarLayout = toolbarLayout;
        this.headerText = headerText;
        this.footerText = footerText;
    }

    /**
     * NonNull is a declaration only; the constructor stores whatever reference it receives.
     */
    @androidx.annotation.NonNull
    public final View dividerTop;
    @androidx.annotation.NonNull
    public final View dividerBottom;
    @androidx.annotation.NonNull
    public final View lineA;
    @androidx.annotation.NonNull
    public final View lineB;
    /**
     * backArrow is an RtlImageView and closeIcon an AlphaImageView, the only image types among
     * these fields.
     */
    @androidx.annotation.NonNull
    public final RtlImageView backArrow;
    @androidx.annotation.NonNull
    public final AlphaImageView closeIcon;
    @androidx.annotation.NonNull
    public final AlphaSelfLinearLayout toolbarLayout;
    @androidx.annotation.NonNull
    public final TextView headerText;
    @androidx.annotation.NonNull
    public final TextView footerText;
}
