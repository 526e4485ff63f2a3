/*
 * Base for bindings whose layout is one icon with two texts. Subclasses pass those three views up,
 * and the final fields keep them for the binding's lifetime.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTitleBindingBase extends androidx.databinding.i_2 {
    /**
     * Stores the row's icon and its two texts; each is set only here.
     */
    public ImageTitleBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root,
            ImageView imageView, TextView firstText, TextView secondText) {
        super(root, 0, bindingComponent);
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public final ImageView imageView;
    public final TextView firstText;
    public final TextView secondText;
}
