/*
 * Abstract holder for five AppCompatTextView references of one layout, set once in final fields
 * after the root and binding component are passed to the superclass. The subclass decides which
 * inflated view fills each slot; FiveTextLinearBinding, for example, takes them from fixed
 * positions in its bindings array.
 */
package app.ui.binding;

import android.view.View;

public abstract class FiveTextBinding extends androidx.databinding.i_2 {
    /**
     * All five parameters share one type, so a wrong order still compiles and simply binds the
     * wrong view.
     */
    public FiveTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
            , androidx.appcompat.widget.AppCompatTextView firstText, androidx.appcompat.widget.AppCompatTextView secondText, androidx.appcompat.widget.AppCompatTextView thirdText, androidx.appcompat.widget.AppCompatTextView fourthText, androidx.appcompat.widget.AppCompatTextView fifthText
    ) {
        super(root, 0, bindingComponent);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    public final androidx.appcompat.widget.AppCompatTextView firstText;
    public final androidx.appcompat.widget.AppCompatTextView secondText;
    public final androidx.appcompat.widget.AppCompatTextView thirdText;
    public final androidx.appcompat.widget.AppCompatTextView fourthText;
    public final androidx.appcompat.widget.AppCompatTextView fifthText;
}
