/*
 * Holds the icon ImageView for IconBinding: root, 0 and the binding component go to
 * ViewDataBinding, and iconImage is kept as a final field set once.
 */
package ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IconBindingBase extends ViewDataBinding {

    public IconBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, androidx.appcompat.widget.AppCompatImageView iconImage) {
        super(root, 0, bindingComponent);

        this.iconImage = iconImage;
    }

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
}
