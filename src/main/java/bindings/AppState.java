package bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.brisafen.common.scaleview.ScaleImageLinearLayout;
import com.brisafen.common.share.ShareViewGroup;
import com.brisafen.common.view.VipBarView;
import frame.view.indicator.AVLoadingIndicatorView;

/**
 * Views of the collage save screen: title bar with back and action buttons, the saving indicator and status text, the result with its preview and share row, the premium bar, the banner container and the full-screen preview.
 */
public abstract class AppState extends androidx.databinding.i_2 {

  public final View headerLayout;

  public final View backButton;

  public final View actionButton;

  public final AVLoadingIndicatorView loadingView;

  public final TextView statusText;

  public final View resultLayout;

  public final ImageView previewImage;

  public final ShareViewGroup shareView;

  public final VipBarView vipBar;

  public final ViewGroup container;

  public final ScaleImageLinearLayout scaleLayout;

  public AppState(androidx.databinding.DataBindingComponent component, View root, View headerLayout, View backButton, View actionButton, AVLoadingIndicatorView loadingView, TextView statusText, View resultLayout, ImageView previewImage, ShareViewGroup shareView, VipBarView vipBar, ViewGroup container, ScaleImageLinearLayout scaleLayout) {
    super(root, 0, component);
    this.headerLayout = headerLayout;
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.loadingView = loadingView;
    this.statusText = statusText;
    this.resultLayout = resultLayout;
    this.previewImage = previewImage;
    this.shareView = shareView;
    this.vipBar = vipBar;
    this.container = container;
    this.scaleLayout = scaleLayout;
  }
}
