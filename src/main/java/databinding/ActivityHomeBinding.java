package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.brisafen.common.view.MoveRelativeLayout;

/**
 * Holds the home views: the content frame, the four navigation tabs with their icons and spacers,
 * and the discount entry with its two buttons and three price texts. Each field is final and set
 * once.
 */
public abstract class ActivityHomeBinding extends androidx.databinding.i_2 {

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

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView footerText;

  public ActivityHomeBinding(androidx.databinding.DataBindingComponent component, View root, FrameLayout flContent,
      AppCompatImageView ivNavPhoto, AppCompatImageView ivNavMedia, AppCompatImageView ivNavRecommend,
      AppCompatImageView ivNavPlay, LinearLayout llNavPhoto, LinearLayout llNavMedia, LinearLayout llNavRecommend,
      LinearLayout llNavPlay, Space viewRecommendSpace, Space viewPlaySpace, MoveRelativeLayout moveDiscount,
      LinearLayout leftButton, AppCompatImageView rightButton, TextView titleText, TextView subtitleText,
      TextView footerText) {
    super(root, 0, component);
    this.flContent = flContent;
    this.ivNavPhoto = ivNavPhoto;
    this.ivNavMedia = ivNavMedia;
    this.ivNavRecommend = ivNavRecommend;
    this.ivNavPlay = ivNavPlay;
    this.llNavPhoto = llNavPhoto;
    this.llNavMedia = llNavMedia;
    this.llNavRecommend = llNavRecommend;
    this.llNavPlay = llNavPlay;
    this.viewRecommendSpace = viewRecommendSpace;
    this.viewPlaySpace = viewPlaySpace;
    this.moveDiscount = moveDiscount;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }
}
