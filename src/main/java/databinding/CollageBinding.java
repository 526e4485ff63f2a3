package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import com.brisafen.common.view.VipLockView;
import com.callevex.collage.layout.CollageViewGroup;
import com.callevex.collage.view.BlurImageView;
import com.callevex.collage.view.ColorAbsorbView;
import frame.view.RtlImageView;
import frame.view.alpha.AlphaTextView;

/**
 * Views of the collage screen: the collage with its blurred background and colour picker, the title bar, the edit panel slots, the tool area and the five tool tabs.
 */
public abstract class CollageBinding extends androidx.databinding.i_2 {

  public final RelativeLayout rootLayout;

  public final ViewGroup clContent;

  public final CollageViewGroup collageView;

  public final BlurImageView blurView;

  public final ColorAbsorbView absorbView;

  public final RtlImageView ivCombineBack;

  public final TextView textView;

  public final AlphaTextView alphaTextView;

  public final VipLockView vipLockView;

  public final View proBadge;

  public final FrameLayout llAdLayout;

  public final LinearLayout llTools;

  public final FrameLayout flCoverTools;

  public final ViewGroup editContainer;

  public final ViewGroup editMenuContainer;

  public final LinearLayout llLayout;

  public final AppCompatImageView ivLayout;

  public final TextView tvLayout;

  public final LinearLayout llRatio;

  public final AppCompatImageView ivRatio;

  public final TextView tvRatio;

  public final LinearLayout llBackground;

  public final AppCompatImageView ivBackground;

  public final TextView tvBackground;

  public final LinearLayout llMargin;

  public final AppCompatImageView ivMargin;

  public final TextView tvMargin;

  public final LinearLayout llBorder;

  public final AppCompatImageView ivBorder;

  public final TextView tvBorder;

  public CollageBinding(androidx.databinding.DataBindingComponent component, View root, RelativeLayout rootLayout, ViewGroup clContent, CollageViewGroup collageView, BlurImageView blurView, ColorAbsorbView absorbView, RtlImageView ivCombineBack, TextView textView, AlphaTextView alphaTextView, VipLockView vipLockView, View proBadge, FrameLayout llAdLayout, LinearLayout llTools, FrameLayout flCoverTools, ViewGroup editContainer, ViewGroup editMenuContainer, LinearLayout llLayout, AppCompatImageView ivLayout, TextView tvLayout, LinearLayout llRatio, AppCompatImageView ivRatio, TextView tvRatio, LinearLayout llBackground, AppCompatImageView ivBackground, TextView tvBackground, LinearLayout llMargin, AppCompatImageView ivMargin, TextView tvMargin, LinearLayout llBorder, AppCompatImageView ivBorder, TextView tvBorder) {
    super(root, 0, component);
    this.rootLayout = rootLayout;
    this.clContent = clContent;
    this.collageView = collageView;
    this.blurView = blurView;
    this.absorbView = absorbView;
    this.ivCombineBack = ivCombineBack;
    this.textView = textView;
    this.alphaTextView = alphaTextView;
    this.vipLockView = vipLockView;
    this.proBadge = proBadge;
    this.llAdLayout = llAdLayout;
    this.llTools = llTools;
    this.flCoverTools = flCoverTools;
    this.editContainer = editContainer;
    this.editMenuContainer = editMenuContainer;
    this.llLayout = llLayout;
    this.ivLayout = ivLayout;
    this.tvLayout = tvLayout;
    this.llRatio = llRatio;
    this.ivRatio = ivRatio;
    this.tvRatio = tvRatio;
    this.llBackground = llBackground;
    this.ivBackground = ivBackground;
    this.tvBackground = tvBackground;
    this.llMargin = llMargin;
    this.ivMargin = ivMargin;
    this.tvMargin = tvMargin;
    this.llBorder = llBorder;
    this.ivBorder = ivBorder;
    this.tvBorder = tvBorder;
  }
}
