package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The vault screen's settings panel, included over its content and hidden until opened: the
 * back, help and close buttons, the shaded area around it, the hide-entrance option with its
 * check box and the email, uninstall protection, security question and feedback rows.
 */
public abstract class SecretSettingLayoutBinding extends androidx.databinding.i_2 {

  public final FrameLayout flSetting;

  public final View viewSettingMask;

  public final ImageView ivSettingBack;

  public final ImageView ivSettingHelp;

  public final ImageView ivSettingClose;

  public final LinearLayout llOption;

  public final CheckBox cbOption;

  public final LinearLayout llEmail;

  public final LinearLayout llUninstallProtect;

  public final LinearLayout llSecurityQuestion;

  public final LinearLayout llFeedback;

  public SecretSettingLayoutBinding(androidx.databinding.DataBindingComponent component, View root, FrameLayout flSetting, View viewSettingMask, ImageView ivSettingBack, ImageView ivSettingHelp, ImageView ivSettingClose, LinearLayout llOption, CheckBox cbOption, LinearLayout llEmail, LinearLayout llUninstallProtect, LinearLayout llSecurityQuestion, LinearLayout llFeedback) {
    super(root, 0, component);
    this.flSetting = flSetting;
    this.viewSettingMask = viewSettingMask;
    this.ivSettingBack = ivSettingBack;
    this.ivSettingHelp = ivSettingHelp;
    this.ivSettingClose = ivSettingClose;
    this.llOption = llOption;
    this.cbOption = cbOption;
    this.llEmail = llEmail;
    this.llUninstallProtect = llUninstallProtect;
    this.llSecurityQuestion = llSecurityQuestion;
    this.llFeedback = llFeedback;
  }

  /** The binding of an inflated secret_setting_layout layout: its views are found by id. */
  public static SecretSettingLayoutBinding bind(View root) {
    return new Impl(root);
  }

  static final class Impl extends SecretSettingLayoutBinding {
    private long dirtyFlags;

    Impl(View root) {
      // The layout's root is flSetting; where it is included, the include's id replaces its own.
      super(null, root, (FrameLayout) root, (View) root.findViewById(com.brisafen.albumhelper.R.id.viewSettingMask), (ImageView) root.findViewById(com.brisafen.albumhelper.R.id.ivSettingBack), (ImageView) root.findViewById(com.brisafen.albumhelper.R.id.ivSettingHelp), (ImageView) root.findViewById(com.brisafen.albumhelper.R.id.ivSettingClose), (LinearLayout) root.findViewById(com.brisafen.albumhelper.R.id.llOption), (CheckBox) root.findViewById(com.brisafen.albumhelper.R.id.cbOption), (LinearLayout) root.findViewById(com.brisafen.albumhelper.R.id.llEmail), (LinearLayout) root.findViewById(com.brisafen.albumhelper.R.id.llUninstallProtect), (LinearLayout) root.findViewById(com.brisafen.albumhelper.R.id.llSecurityQuestion), (LinearLayout) root.findViewById(com.brisafen.albumhelper.R.id.llFeedback));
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
