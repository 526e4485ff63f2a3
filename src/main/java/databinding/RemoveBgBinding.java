/*
 * Gives the remove-background screen direct references to its eleven views. bind wraps an inflated
 * activity_remove_bg root in Impl. Impl's constructor looks each view up by id once and passes
 * them, in field order, to the base constructor that stores them. A dirty flag in Impl is read and
 * written only under the instance lock. It starts at -1, is set to 1 by H0 and cleared by E0, and
 * G0 tells whether it is non-zero.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.brisafen.common.scaleview.RegionScaleImageView;
import com.callevex.removebg.ShadeImageView;

/**
 * Views of the remove-background screen: the picture under its scanning shade, the result over a transparency grid, the tip and action texts, the sliding action bar and the banner container.
 */
public abstract class RemoveBgBinding extends androidx.databinding.i_2 {

  public final View rootLayout;

  public final ShadeImageView shadeImage;

  public final RegionScaleImageView regionScaleImage;

  public final View transBg;

  public final ImageView ivRemoveBg;

  public final View llSaveLine;

  public final View slideView;

  public final TextView tipText;

  public final TextView actionText;

  public final View actionLayout;

  public final ViewGroup adContainer;

  public RemoveBgBinding(androidx.databinding.DataBindingComponent component, View root, View rootLayout, ShadeImageView shadeImage, RegionScaleImageView regionScaleImage, View transBg, ImageView ivRemoveBg, View llSaveLine, View slideView, TextView tipText, TextView actionText, View actionLayout, ViewGroup adContainer) {
    super(root, 0, component);
    this.rootLayout = rootLayout;
    this.shadeImage = shadeImage;
    this.regionScaleImage = regionScaleImage;
    this.transBg = transBg;
    this.ivRemoveBg = ivRemoveBg;
    this.llSaveLine = llSaveLine;
    this.slideView = slideView;
    this.tipText = tipText;
    this.actionText = actionText;
    this.actionLayout = actionLayout;
    this.adContainer = adContainer;
  }

  /** The binding of an inflated activity_remove_bg layout: its views are found by id. */
  public static RemoveBgBinding bind(View root) {
    return new Impl(root);
  }

  static final class Impl extends RemoveBgBinding {
    private long dirtyFlags;

    Impl(View root) {
      // Several views are typed as plain View or ViewGroup, so any view class with those ids
      // passes the cast. The ShadeImageView, RegionScaleImageView, ImageView and TextView casts
      // throw ClassCastException on a mismatch. An id missing from root's tree gives a null field.
      super(null, root, (View) root.findViewById(com.brisafen.albumhelper.R.id.root_layout), (ShadeImageView) root.findViewById(com.brisafen.albumhelper.R.id.shade_image), (RegionScaleImageView) root.findViewById(com.brisafen.albumhelper.R.id.region_scale_image), (View) root.findViewById(com.brisafen.albumhelper.R.id.trans_bg), (ImageView) root.findViewById(com.brisafen.albumhelper.R.id.iv_remove_bg), (View) root.findViewById(com.brisafen.albumhelper.R.id.ll_save_line), (View) root.findViewById(com.brisafen.albumhelper.R.id.slide_view), (TextView) root.findViewById(com.brisafen.albumhelper.R.id.tip_text), (TextView) root.findViewById(com.brisafen.albumhelper.R.id.action_text), (View) root.findViewById(com.brisafen.albumhelper.R.id.action_layout), (ViewGroup) root.findViewById(com.brisafen.albumhelper.R.id.adContainer));
      // G0 stays true from here until E0 runs.
      dirtyFlags = -1L;
      setRootTag(root);
    }

    @Override
    public void E0() {
      synchronized (this) {
        dirtyFlags = 0L;
      }
    }

    @Override
    public boolean G0() {
      synchronized (this) {
        return dirtyFlags != 0L;
      }
    }

    @Override
    public void H0() {
      synchronized (this) {
        dirtyFlags = 1L;
      }
    // K0 runs once the synchronized block has ended, so the lock is not held during it.
    K0();
    }
  }
}
