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
}
