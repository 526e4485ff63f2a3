/*
 * Abstract binding that holds the eight rows of a popup layout as optionOne to optionEight, each
 * assigned once in the constructor. The static inflate method builds the view tree, looks up the
 * eight rows by id and returns a SettingsListBinding holding them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.i_2;

import frame.view.alpha.AlphaSelfLinearLayout;

public abstract class SettingsGroupBinding extends i_2 {
    public static final int noFlag = 0;
    public final AlphaSelfLinearLayout optionEight;
    public final AlphaSelfLinearLayout optionFive;
    public final AlphaSelfLinearLayout optionFour;
    public final AlphaSelfLinearLayout optionOne;
    public final AlphaSelfLinearLayout optionSeven;
    public final AlphaSelfLinearLayout optionSix;
    public final AlphaSelfLinearLayout optionThree;
    public final AlphaSelfLinearLayout optionTwo;

    public SettingsGroupBinding(androidx.databinding.DataBindingComponent component, View view, AlphaSelfLinearLayout alphaSelfLinearLayout, AlphaSelfLinearLayout alphaSelfLinearLayout2, AlphaSelfLinearLayout alphaSelfLinearLayout3, AlphaSelfLinearLayout alphaSelfLinearLayout4, AlphaSelfLinearLayout alphaSelfLinearLayout5, AlphaSelfLinearLayout alphaSelfLinearLayout6, AlphaSelfLinearLayout alphaSelfLinearLayout7, AlphaSelfLinearLayout alphaSelfLinearLayout8) {
        super(view, 0, component);
        // Assignment follows parameter position, not field declaration order: the first layout
        // argument becomes optionOne and the eighth optionEight.
        this.optionOne = alphaSelfLinearLayout;
        this.optionTwo = alphaSelfLinearLayout2;
        this.optionThree = alphaSelfLinearLayout3;
        this.optionFour = alphaSelfLinearLayout4;
        this.optionFive = alphaSelfLinearLayout5;
        this.optionSix = alphaSelfLinearLayout6;
        this.optionSeven = alphaSelfLinearLayout7;
        this.optionEight = alphaSelfLinearLayout8;
    }

    /**
     * Inflates gallery_more_popup. Its eight rows are found by id and handed on in layout order,
     * the binding indexes 1 to 8 of SettingsListBinding.
     */
    public static SettingsGroupBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root is returned on its own,
        // attached to nothing.
        View root = inflater.inflate(com.brinelin.image.R.layout.gallery_more_popup, null, false);
        // The component is null. Argument position decides the field: R.id.first_item, the fifth
        // argument, ends up in optionFive, and R.id.menu_item2, the first, in optionOne. An id
        // missing from the layout makes findViewById return null, leaving that option null.
        return new SettingsListBinding(null, root,
                root.findViewById(com.brinelin.image.R.id.menu_item2),
                root.findViewById(com.brinelin.image.R.id.menu_item4),
                root.findViewById(com.brinelin.image.R.id.option5),
                root.findViewById(com.brinelin.image.R.id.fifth_item),
                root.findViewById(com.brinelin.image.R.id.first_item),
                root.findViewById(com.brinelin.image.R.id.id_7f0a02c1),
                root.findViewById(com.brinelin.image.R.id.menu_item7),
                root.findViewById(com.brinelin.image.R.id.menu_item5));
    }
}
