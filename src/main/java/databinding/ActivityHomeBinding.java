package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.HomeBindingBase;

import com.brisafen.common.view.MoveRelativeLayout;

/**
 * The home views under the names HomeActivity and HomeNavController read: the content frame, the
 * four navigation tabs with their icons and spacers, and the discount entry with its two buttons.
 * The views are the ones HomeBindingBase holds (its texts are the three price texts); leftButton
 * is the one view the base has no field for.
 */
public abstract class ActivityHomeBinding extends HomeBindingBase {

  public final FrameLayout flContent;

  public final AppCompatImageView ivNavPhoto;

  public final AppCompatImageView ivNavMedia;

  public final AppCompatImageView ivNavRecommend;

  public final AppCompatImageView ivNavPlay;

  public final LinearLayout llNavPhoto;

  public final LinearLayout llNavMedia;

  public final LinearLayout llNavRecommend;

  public final LinearLayout llNavPlay;

  public final Space viewRecommendSpace;

  public final Space viewPlaySpace;

  public final MoveRelativeLayout moveDiscount;

  public final LinearLayout leftButton;

  public final AppCompatImageView rightButton;

  /**
   * The arguments are the base's, in its order (the ids sort by name: the close icon first, then
   * the nav icons and sections as media, photo, play, recommend), with leftButton last.
   */
  public ActivityHomeBinding(androidx.databinding.DataBindingComponent component, View fragmentRoot,
      FrameLayout root, AppCompatImageView iconOne, AppCompatImageView iconTwo,
      AppCompatImageView iconThree, AppCompatImageView iconFour, AppCompatImageView iconFive,
      LinearLayout sectionOne, LinearLayout sectionTwo, LinearLayout sectionThree,
      LinearLayout sectionFour, MoveRelativeLayout dragLayout, Space spacerStart, Space spacerEnd,
      android.widget.TextView titleText, android.widget.TextView subtitleText,
      android.widget.TextView footerText, LinearLayout leftButton) {
    super(component, fragmentRoot, root, iconOne, iconTwo, iconThree, iconFour, iconFive, sectionOne,
        sectionTwo, sectionThree, sectionFour, dragLayout, spacerStart, spacerEnd, titleText,
        subtitleText, footerText);
    this.flContent = root;
    this.rightButton = iconOne;
    this.ivNavMedia = iconTwo;
    this.ivNavPhoto = iconThree;
    this.ivNavPlay = iconFour;
    this.ivNavRecommend = iconFive;
    this.llNavMedia = sectionOne;
    this.llNavPhoto = sectionTwo;
    this.llNavPlay = sectionThree;
    this.llNavRecommend = sectionFour;
    this.moveDiscount = dragLayout;
    this.viewPlaySpace = spacerStart;
    this.viewRecommendSpace = spacerEnd;
    this.leftButton = leftButton;
  }
}
