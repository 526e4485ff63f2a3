package app.databinding;

import android.view.View;
import android.widget.ImageView;
import com.brisafen.common.scaleview.ScaleImageLinearLayout;
import com.callevex.collage.save.CaptureRelativeLayout;

/**
 * Views of the collage save panel: the blurred snapshot behind it, the layout the collage is captured in, and the full-screen preview.
 */
public abstract class CollageSaveBinding extends androidx.databinding.i_2 {

  public final ImageView ivBlurBackground;

  public final CaptureRelativeLayout captureLayout;

  public final ScaleImageLinearLayout scaleLayout;

  public final View normalButton;

  public final View hdButton;

  public final View closeButton;

  public CollageSaveBinding(androidx.databinding.DataBindingComponent component, View root, ImageView ivBlurBackground, CaptureRelativeLayout captureLayout, ScaleImageLinearLayout scaleLayout, View normalButton, View hdButton, View closeButton) {
    super(root, 0, component);
    this.ivBlurBackground = ivBlurBackground;
    this.captureLayout = captureLayout;
    this.scaleLayout = scaleLayout;
    this.normalButton = normalButton;
    this.hdButton = hdButton;
    this.closeButton = closeButton;
  }
}
