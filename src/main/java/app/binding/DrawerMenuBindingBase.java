/*
 * Holds the seven drawer menu rows in public final fields, each set once in the constructor. The
 * constructor first hands the root view, 0 and the binding component to androidx.databinding.i_2.
 */
package app.binding;

import android.view.View;

import frame.view.alpha.AlphaSelfLinearLayout;

public abstract class DrawerMenuBindingBase extends androidx.databinding.i_2 {

  public final AlphaSelfLinearLayout menuItem1;

  public final AlphaSelfLinearLayout menuItem2;

  public final AlphaSelfLinearLayout menuItem3;

  public final AlphaSelfLinearLayout menuItem4;

  public final AlphaSelfLinearLayout menuItem5;

  public final AlphaSelfLinearLayout menuItem6;

  public final AlphaSelfLinearLayout menuItem7;

  public DrawerMenuBindingBase(androidx.databinding.DataBindingComponent component,
      View rootView, AlphaSelfLinearLayout menuItem1, AlphaSelfLinearLayout menuItem2,
  AlphaSelfLinearLayout menuItem3, AlphaSelfLinearLayout menuItem4,
  AlphaSelfLinearLayout menuItem5, AlphaSelfLinearLayout menuItem6,
  AlphaSelfLinearLayout menuItem7) {
    // The superclass takes the root view first and the component last, the reverse of this
    // constructor's own argument order.
    super(rootView, 0, component);
    this.menuItem1 = menuItem1;
    this.menuItem2 = menuItem2;
    this.menuItem3 = menuItem3;
    this.menuItem4 = menuItem4;
    this.menuItem5 = menuItem5;
    this.menuItem6 = menuItem6;
    this.menuItem7 = menuItem7;
  }

  /**
   * Assigned exactly once, in the static initializer that follows.
   */
  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }
}
