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
}
