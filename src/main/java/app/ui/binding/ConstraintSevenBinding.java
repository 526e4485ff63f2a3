/*
 * Abstract holder for nine views of one layout: a ConstraintLayout root, an AppCompatImageView
 * icon, a title TextView, an AppCompatTextView badge and five more TextViews. The constructor
 * passes the root and binding component to the superclass and then assigns each final field once,
 * so the references cannot be repointed afterwards. Subclasses are the only source of the views,
 * which arrive already resolved.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintSevenBinding extends androidx.databinding.i_2 {
    /**
     * The five trailing TextView parameters share a type, so their order must match the subclass
     * call exactly; a swap compiles but binds the wrong views.
     */
    public ConstraintSevenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
            , ConstraintLayout rootLayout, AppCompatImageView iconView, TextView titleText, AppCompatTextView badgeText, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText
    ) {
        super(root, 0, bindingComponent);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleText = titleText;
        this.badgeText = badgeText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    public final ConstraintLayout rootLayout;
    public final AppCompatImageView iconView;
    public final TextView titleText;
    public final AppCompatTextView badgeText;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public static final int rootIndex = 0;
}
