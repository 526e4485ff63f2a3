/*
 * Gives the remove-background save screen's code direct references to its eleven views. bind wraps
 * an inflated activity_remove_save root in Impl. Impl resolves each view by id once, and the base
 * constructor keeps them in final fields in the order given. Impl's dirty flag is guarded by the
 * instance lock. It begins at -1 and becomes 1 in H0, which then calls K0. E0 sets it to 0, and G0
 * is true whenever it is not 0.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.brisafen.common.scaleview.ScaleImageLinearLayout;
import com.brisafen.common.share.ShareViewGroup;
import com.brisafen.common.view.VipBarView;
import frame.view.indicator.AVLoadingIndicatorView;

/**
 * Views of the remove-background save screen: title bar with back and action buttons, the saving indicator and status text, the result with its share row, the premium bar, the banner container and the full-screen preview.
 */
public abstract class RemoveSaveBinding extends androidx.databinding.i_2 {

  public final View rootLayout;

  public final View backImage;

  public final View actionImage;

  public final AVLoadingIndicatorView loadingView;

  public final TextView statusText;

  public final View resultView;

  public final ImageView resultImage;

  public final ShareViewGroup shareView;

  public final VipBarView vipBar;

  public final ViewGroup container;

  public final ScaleImageLinearLayout scaleLayout;

  /**
   * Each argument is stored unchanged, with no null check. rootLayout, backImage, actionImage and
   * resultView all have type View, so passing them in the wrong order compiles and binds the wrong
   * views.
   */
  public RemoveSaveBinding(androidx.databinding.DataBindingComponent component, View root, View rootLayout, View backImage, View actionImage, AVLoadingIndicatorView loadingView, TextView statusText, View resultView, ImageView resultImage, ShareViewGroup shareView, VipBarView vipBar, ViewGroup container, ScaleImageLinearLayout scaleLayout) {
    super(root, 0, component);
    this.rootLayout = rootLayout;
    this.backImage = backImage;
    this.actionImage = actionImage;
    this.loadingView = loadingView;
    this.statusText = statusText;
    this.resultView = resultView;
    this.resultImage = resultImage;
    this.shareView = shareView;
    this.vipBar = vipBar;
    this.container = container;
    this.scaleLayout = scaleLayout;
  }

  /** The binding of an inflated activity_remove_save layout: its views are found by id. */
  public static RemoveSaveBinding bind(View root) {
    return new Impl(root);
  }

  static final class Impl extends RemoveSaveBinding {
    private long dirtyFlags;

    Impl(View root) {
      // Lookups go through root.findViewById, which also matches root itself. An id absent from
      // the tree leaves that field null, and a view whose class doesn't fit the cast throws
      // ClassCastException.
      super(null, root, (View) root.findViewById(com.brisafen.albumhelper.R.id.root_layout), (View) root.findViewById(com.brisafen.albumhelper.R.id.back_image), (View) root.findViewById(com.brisafen.albumhelper.R.id.action_image), (AVLoadingIndicatorView) root.findViewById(com.brisafen.albumhelper.R.id.loading_view), (TextView) root.findViewById(com.brisafen.albumhelper.R.id.status_text), (View) root.findViewById(com.brisafen.albumhelper.R.id.result_view), (ImageView) root.findViewById(com.brisafen.albumhelper.R.id.result_image), (ShareViewGroup) root.findViewById(com.brisafen.albumhelper.R.id.share_view), (VipBarView) root.findViewById(com.brisafen.albumhelper.R.id.vip_bar), (ViewGroup) root.findViewById(com.brisafen.albumhelper.R.id.container), (ScaleImageLinearLayout) root.findViewById(com.brisafen.albumhelper.R.id.scale_layout));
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
    // The call to K0 follows the end of the synchronized block, so it runs without the lock.
    K0();
    }
  }
}
