/*
 * Keeps final references to nine views of one inflated layout: an AlphaSelfLinearLayout header,
 * six AlphaLinearLayout items, a plain LinearLayout container and a TextView label. Subclasses
 * resolve the views and pass them in. The constructor forwards the root and binding component to
 * the superclass first, as Java requires, and then fills each field once. There is no inflate
 * helper here, so instances come only from a subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import frame.view.alpha.AlphaLinearLayout;
import frame.view.alpha.AlphaSelfLinearLayout;

public abstract class AlphaLinearBinding extends androidx.databinding.i_2 {
    /**
     * Callers must pass the views in exactly this sequence, since neighbouring AlphaLinearLayout
     * arguments can be swapped without a compile error.
     */
    public AlphaLinearBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
            , AlphaSelfLinearLayout headerLayout, AlphaLinearLayout firstItem, AlphaLinearLayout secondItem, LinearLayout container, AlphaLinearLayout fourthItem, AlphaLinearLayout fifthItem, AlphaLinearLayout sixthItem, AlphaLinearLayout seventhItem, TextView labelText
    ) {
        super(root, 0, bindingComponent);
        this.headerLayout = headerLayout;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.container = container;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.sixthItem = sixthItem;
        this.seventhItem = seventhItem;
        this.labelText = labelText;
    }

    public final AlphaSelfLinearLayout headerLayout;
    public final AlphaLinearLayout firstItem;
    public final AlphaLinearLayout secondItem;
    public final LinearLayout container;
    public final AlphaLinearLayout fourthItem;
    public final AlphaLinearLayout fifthItem;
    public final AlphaLinearLayout sixthItem;
    public final AlphaLinearLayout seventhItem;
    public final TextView labelText;
    public static final int rootIndex = 0;
}
