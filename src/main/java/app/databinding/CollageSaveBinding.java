/*
 * Binds an inflated collage save layout. Impl's constructor finds the blurred background, the
 * capture layout, the preview layout and three buttons by id, and passes them up to the final
 * fields. Impl keeps a dirty flag under its own lock: it starts at -1, E0 clears it, G0 tests it,
 * and H0 sets it to 1 before K0 runs.
 */
package app.databinding;

import com.callevex.collage.R;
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

  /**
   * normalButton, hdButton and closeButton are plain Views bound to tv_save_normal, tv_save_hd and
   * iv_save_close. The ids differ from the field names, so search by id when changing the layout.
   */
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

  /** The binding of an inflated view_collage_save layout: its views are found by id. */
  public static CollageSaveBinding bind(View root) {
    return new Impl(root);
  }

  static final class Impl extends CollageSaveBinding {
    private long dirtyFlags;

    Impl(View root) {
      // The three button views are not cast, so their types in the layout can change freely. The
      // other three casts throw ClassCastException if their views change type.
      super(null, root, (ImageView) root.findViewById(R.id.iv_blur_background), (CaptureRelativeLayout) root.findViewById(R.id.capture_layout), (ScaleImageLinearLayout) root.findViewById(R.id.scale_layout), root.findViewById(R.id.tv_save_normal), root.findViewById(R.id.tv_save_hd), root.findViewById(R.id.iv_save_close));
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
      K0();
    }
  }
}
