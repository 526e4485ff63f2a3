package app.databinding;

import android.view.View;

import androidx.databinding.i_2;

import frame.view.alpha.AlphaSelfLinearLayout;

/**
 * Abstract base holding eight option rows. Each row is assigned once, in the constructor.
 */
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
        // The base receives the view first, then 0, then the component.
        super(view, 0, component);
        // Fields are declared alphabetically but assigned in parameter order: the first argument
        // becomes optionOne and the eighth becomes optionEight.
        this.optionOne = alphaSelfLinearLayout;
        this.optionTwo = alphaSelfLinearLayout2;
        this.optionThree = alphaSelfLinearLayout3;
        this.optionFour = alphaSelfLinearLayout4;
        this.optionFive = alphaSelfLinearLayout5;
        this.optionSix = alphaSelfLinearLayout6;
        this.optionSeven = alphaSelfLinearLayout7;
        this.optionEight = alphaSelfLinearLayout8;
    }
}
