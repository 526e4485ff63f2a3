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
}
