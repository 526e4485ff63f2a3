/*
 * Keeps the home layout's views in public final fields: a content FrameLayout, five image icons,
 * four section layouts, a MoveRelativeLayout, two spaces and three text views. The constructor
 * hands the fragment root, 0 and the component to androidx.databinding.i_2, then stores each
 * argument in the field of the same name. Two accessors expose the FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.brisafen.common.view.MoveRelativeLayout;

public abstract class HomeBindingBase extends androidx.databinding.i_2 {

  /**
   * The FrameLayout that both getContainer and getFlContainer return.
   */
  public final FrameLayout root;

  public final AppCompatImageView iconOne;

  public final AppCompatImageView iconTwo;

  public final AppCompatImageView iconThree;

  public final AppCompatImageView iconFour;

  public final AppCompatImageView iconFive;

  public final LinearLayout sectionOne;

  public final LinearLayout sectionTwo;

  public final LinearLayout sectionThree;

  public final LinearLayout sectionFour;

  public final MoveRelativeLayout dragLayout;

  public final Space spacerStart;

  public final Space spacerEnd;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView footerText;

  public HomeBindingBase(androidx.databinding.DataBindingComponent component,
      View fragmentRoot, FrameLayout root, AppCompatImageView iconOne,
      AppCompatImageView iconTwo, AppCompatImageView iconThree, AppCompatImageView iconFour,
      AppCompatImageView iconFive, LinearLayout sectionOne, LinearLayout sectionTwo,
  LinearLayout sectionThree, LinearLayout sectionFour, MoveRelativeLayout dragLayout,
  Space spacerStart, Space spacerEnd, TextView titleText, TextView subtitleText,
  TextView footerText) {
    // The super call must come first, so none of the fields below is set yet while the superclass
    // constructor runs.
    super(fragmentRoot, 0, component);
    this.root = root;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.dragLayout = dragLayout;
    this.spacerStart = spacerStart;
    this.spacerEnd = spacerEnd;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  /** The content frame, which the home sections inflate their pages against. */
  public FrameLayout getContainer() {
    return root;
  }

  /**
   * Returns the same FrameLayout as getContainer, so callers using either name see one view.
   */
  public FrameLayout getFlContainer() {
    return root;
  }
}
