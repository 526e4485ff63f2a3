/*
 * Stores twelve views that are passed by position and renames several on the way. Arguments are
 * matched by order, not by name, so the constructor's parameter list decides which view lands in
 * which field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import frame.view.alpha.AlphaSelfLinearLayout;

/**
 * Holds the gallery options views: the pin check and pin icon, nine option rows and the pin text. Each field is final and
 * set once.
 */
public abstract class PlanOptionsBindingBase extends androidx.databinding.i_2 {

  public final AppCompatImageView ivPinCheck;

  public final AppCompatImageView ivPinIcon;

  public final AlphaSelfLinearLayout option1;

  public final AlphaSelfLinearLayout option2;

  public final AlphaSelfLinearLayout llColumns;

  public final AlphaSelfLinearLayout option4;

  public final AlphaSelfLinearLayout option5;

  public final AlphaSelfLinearLayout option6;

  public final AlphaSelfLinearLayout llSelect;

  public final AlphaSelfLinearLayout llSlideShow;

  public final AlphaSelfLinearLayout llSort;

  public final TextView tvPinText;

  public PlanOptionsBindingBase(
    androidx.databinding.DataBindingComponent component,
    View rootView,
    AppCompatImageView primaryIcon,
    AppCompatImageView secondaryIcon,
    AlphaSelfLinearLayout option1,
    AlphaSelfLinearLayout option2,
    AlphaSelfLinearLayout option3,
    AlphaSelfLinearLayout option4,
    AlphaSelfLinearLayout option5,
    AlphaSelfLinearLayout option6,
    AlphaSelfLinearLayout option7,
    AlphaSelfLinearLayout option8,
    AlphaSelfLinearLayout option9,
    TextView title
  ) {
    super(rootView, 0, component);
    // primaryIcon becomes ivPinCheck and secondaryIcon becomes ivPinIcon, so the first view passed
    // is the one read back as ivPinCheck.
    this.ivPinCheck = primaryIcon;
    this.ivPinIcon = secondaryIcon;
    this.option1 = option1;
    this.option2 = option2;
    // The third option argument is stored as llColumns, and further down the seventh, eighth and
    // ninth become llSelect, llSlideShow and llSort. The rest keep their option names.
    this.llColumns = option3;
    this.option4 = option4;
    this.option5 = option5;
    this.option6 = option6;
    this.llSelect = option7;
    this.llSlideShow = option8;
    this.llSort = option9;
    // The title argument is read back as tvPinText.
    this.tvPinText = title;
  }

  /**
   * Constant 0, assigned once in the static block.
   */
  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }
}
