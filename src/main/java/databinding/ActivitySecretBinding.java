package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.brisafen.common.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.brisafen.common.view.AnimatedScaleImageView;
import com.brisafen.common.view.CommonEditTopView;
import frame.view.check.CheckImageView;

/**
 * Views of the vault screen: the top bars, the all-media and folder pages with the switch between
 * them, the add button, the blank and uninstall hints, the more button with its red dot and the
 * banner container.
 */
public abstract class ActivitySecretBinding extends androidx.databinding.i_2 {

  public final ConstraintLayout clMain;

  /** The search field that takes the place of the top bar while the vault is searched; null until it is set. */
  public com.brisafen.common.view.CommonSearchTopView searchTopView;

  public final SecretSettingTopBinding includeSettingTop;

  public final CommonEditTopView editTopView;

  public final ImageView ivBack;

  public final ImageView ivMore;

  public final View viewMoreRed;

  public final CheckImageView civSwitchLayout;

  public final View clAll;

  public final FastScrollRecyclerView rvAll;

  public final ImageView ivAllTop;

  public final View clFolder;

  public final RecyclerView recyclerView;

  public final LinearLayout llBlank;

  public final TextView tvToAdd;

  public final LinearLayout llUninstallTip;

  public final TextView tvUninstall;

  public final RelativeLayout rlAddBtn;

  public final AnimatedScaleImageView fabAdd;

  public final FrameLayout flBanner;

  public ActivitySecretBinding(androidx.databinding.DataBindingComponent component, View root, ConstraintLayout clMain, SecretSettingTopBinding includeSettingTop, CommonEditTopView editTopView, ImageView ivBack, ImageView ivMore, View viewMoreRed, CheckImageView civSwitchLayout, View clAll, FastScrollRecyclerView rvAll, ImageView ivAllTop, View clFolder, RecyclerView recyclerView, LinearLayout llBlank, TextView tvToAdd, LinearLayout llUninstallTip, TextView tvUninstall, RelativeLayout rlAddBtn, AnimatedScaleImageView fabAdd, FrameLayout flBanner, SecretSettingLayoutBinding layoutSetting) {
    super(root, 0, component);
    this.clMain = clMain;
    this.includeSettingTop = includeSettingTop;
    this.editTopView = editTopView;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.viewMoreRed = viewMoreRed;
    this.civSwitchLayout = civSwitchLayout;
    this.clAll = clAll;
    this.rvAll = rvAll;
    this.ivAllTop = ivAllTop;
    this.clFolder = clFolder;
    this.recyclerView = recyclerView;
    this.llBlank = llBlank;
    this.tvToAdd = tvToAdd;
    this.llUninstallTip = llUninstallTip;
    this.tvUninstall = tvUninstall;
    this.rlAddBtn = rlAddBtn;
    this.fabAdd = fabAdd;
    this.flBanner = flBanner;
    this.layoutSetting = layoutSetting;
  }

  /** The settings panel over the screen. */
  public final SecretSettingLayoutBinding layoutSetting;
}
