/*
 * Gives the edit save screen's views to callers as final fields. bind wraps the inflated root in
 * Impl, which looks up each view by id, casts it to its field's type and passes them to the
 * abstract constructor in field order. Impl also keeps a flag word that starts with every bit set,
 * is cleared by E0, tested by G0 and set to 1 by H0.
 */
package databinding;

import com.brinelin.image.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.brisafen.common.scaleview.ScaleImageLinearLayout;
import com.brisafen.common.share.ShareViewGroup;
import com.brisafen.common.view.VipBarView;
import frame.view.indicator.AVLoadingIndicatorView;

/**
 * Views of the edit save screen: title bar with back and home buttons, the saving indicator and status text, the result with its preview and share row, the premium bar, the banner container and the full-screen preview.
 */
public abstract class ActivityEditSaveBinding extends androidx.databinding.i_2 {

  public final View titleBar;

  public final View backButton;

  public final View homeButton;

  public final AVLoadingIndicatorView loadingView;

  public final TextView statusText;

  public final View resultView;

  public final ImageView previewImage;

  public final ShareViewGroup shareView;

  public final VipBarView vipBar;

  public final ViewGroup container;

  public final ScaleImageLinearLayout scaleLayout;

  /**
   * Stores each view as it is given. Nothing checks for null, so an id missing from the layout
   * leaves its field null.
   */
  public ActivityEditSaveBinding(androidx.databinding.DataBindingComponent component, View root, View titleBar, View backButton, View homeButton, AVLoadingIndicatorView loadingView, TextView statusText, View resultView, ImageView previewImage, ShareViewGroup shareView, VipBarView vipBar, ViewGroup container, ScaleImageLinearLayout scaleLayout) {
    super(root, 0, component);
    this.titleBar = titleBar;
    this.backButton = backButton;
    this.homeButton = homeButton;
    this.loadingView = loadingView;
    this.statusText = statusText;
    this.resultView = resultView;
    this.previewImage = previewImage;
    this.shareView = shareView;
    this.vipBar = vipBar;
    this.container = container;
    this.scaleLayout = scaleLayout;
  }

  /** The binding of an inflated edit_save_activity layout: its views are found by id. */
  public static ActivityEditSaveBinding bind(View root) {
    return new Impl(root);
  }

  static final class Impl extends ActivityEditSaveBinding {
    private long dirtyFlags;

    Impl(View root) {
      // No binding component is passed. A view whose class differs from its cast throws
      // ClassCastException here, so this argument list must change with the layout.
      super(null, root, root.findViewById(R.id.title_bar), root.findViewById(R.id.back_button), root.findViewById(R.id.home_button), (AVLoadingIndicatorView) root.findViewById(R.id.loading_view), (TextView) root.findViewById(R.id.status_text), root.findViewById(R.id.result_view), (ImageView) root.findViewById(R.id.preview_image), (ShareViewGroup) root.findViewById(R.id.share_view), (VipBarView) root.findViewById(R.id.vip_bar), (ViewGroup) root.findViewById(R.id.container), (ScaleImageLinearLayout) root.findViewById(R.id.scale_layout));
      // -1L sets all 64 bits, so G0 returns true from construction until the first E0.
      dirtyFlags = -1L;
      setRootTag(root);
    }

    @Override
    public void E0() {
      synchronized (this) {
        // After this reset, G0 returns false until H0 runs.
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
        // Assigns 1 rather than adding a bit, so any earlier value is replaced. The lock is
        // released before K0 is called.
        dirtyFlags = 1L;
      }
      K0();
    }
  }
}
