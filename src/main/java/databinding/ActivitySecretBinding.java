/*
 * Gives the vault screen's views to callers as final fields, plus one settable search field. bind
 * wraps the inflated root in Impl, which finds each view by id and casts it. The settings top bar
 * and the settings panel are included layouts, so Impl builds a nested binding for each from its
 * own root view. Impl keeps a flag word under its own lock: it starts with every bit set, E0
 * clears it, G0 reports whether it is nonzero, and H0 sets it to 1 before calling K0.
 */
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

  /**
   * A nested binding for the included settings top layout, not a view. Its own views are reached
   * through it.
   */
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

  /**
   * The parameters follow the field order, except layoutSetting, which comes last. Every final
   * field, layoutSetting included, is assigned exactly once here. searchTopView is left untouched.
   */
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
    // layoutSetting is declared below this constructor, but Java still requires this single
    // assignment before the constructor ends because the field is final.
    this.layoutSetting = layoutSetting;
  }

  /** The settings panel over the screen. */
  public final SecretSettingLayoutBinding layoutSetting;

  /** The binding of an inflated activity_secret layout: its views are found by id. */
  public static ActivitySecretBinding bind(View root) {
    return new Impl(root);
  }

  static final class Impl extends ActivitySecretBinding {
    private long dirtyFlags;

    Impl(View root) {
      // The two nested bindings are made by calling their own bind on the included roots, before
      // this object exists. Plain views that are missing come back null from findViewById. A view
      // of another class than its cast throws ClassCastException.
      super(null, root, (ConstraintLayout) root.findViewById(com.brisafen.albumhelper.R.id.clMain), SecretSettingTopBinding.bind(root.findViewById(com.brisafen.albumhelper.R.id.includeSettingTop)), (CommonEditTopView) root.findViewById(com.brisafen.albumhelper.R.id.editTopView), (ImageView) root.findViewById(com.brisafen.albumhelper.R.id.ivBack), (ImageView) root.findViewById(com.brisafen.albumhelper.R.id.ivMore), (View) root.findViewById(com.brisafen.albumhelper.R.id.viewMoreRed), (CheckImageView) root.findViewById(com.brisafen.albumhelper.R.id.civSwitchLayout), (View) root.findViewById(com.brisafen.albumhelper.R.id.clAll), (FastScrollRecyclerView) root.findViewById(com.brisafen.albumhelper.R.id.rvAll), (ImageView) root.findViewById(com.brisafen.albumhelper.R.id.ivAllTop), (View) root.findViewById(com.brisafen.albumhelper.R.id.clFolder), (RecyclerView) root.findViewById(com.brisafen.albumhelper.R.id.recyclerView), (LinearLayout) root.findViewById(com.brisafen.albumhelper.R.id.llBlank), (TextView) root.findViewById(com.brisafen.albumhelper.R.id.tvToAdd), (LinearLayout) root.findViewById(com.brisafen.albumhelper.R.id.llUninstallTip), (TextView) root.findViewById(com.brisafen.albumhelper.R.id.tvUninstall), (RelativeLayout) root.findViewById(com.brisafen.albumhelper.R.id.rlAddBtn), (AnimatedScaleImageView) root.findViewById(com.brisafen.albumhelper.R.id.fabAdd), (FrameLayout) root.findViewById(com.brisafen.albumhelper.R.id.flBanner), SecretSettingLayoutBinding.bind(root.findViewById(com.brisafen.albumhelper.R.id.layoutSetting)));
      // All bits set, so G0 returns true until E0 has run once.
      dirtyFlags = -1L;
      setRootTag(root);
    }

    @Override
    public void E0() {
      synchronized (this) {
        // Clearing to 0 makes G0 return false.
        dirtyFlags = 0L;
      }
    }

    @Override
    public boolean G0() {
      synchronized (this) {
        // Reads under the same lock that E0 and H0 write under, so a read never sees a
        // half-finished update from another thread.
        return dirtyFlags != 0L;
      }
    }

    @Override
    public void H0() {
      synchronized (this) {
        // Replaces any earlier value with 1, leaving G0 true, then calls K0 outside the lock.
        dirtyFlags = 1L;
      }
    K0();
    }
  }
}
