/*
 * Keeps the profile views in public final fields, each assigned once after the profileCard view, 0
 * and the component have been handed to androidx.databinding.i_2.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisafen.common.view.CustomTextView;

import frame.view.RtlImageView;

public abstract class ProfileBindingBase extends androidx.databinding.i_2 {

  public final RtlImageView avatar;

  public final RelativeLayout header;

  public final CustomTextView nameText;

  public final TextView subtitle;

  public final CustomTextView emailText;

  public ProfileBindingBase(androidx.databinding.DataBindingComponent component, View profileCard,
      RtlImageView avatar, RelativeLayout header, CustomTextView nameText, TextView subtitle,
      CustomTextView emailText) {
    // profileCard goes only to the superclass; no field in this class holds it.
    super(profileCard, 0, component);
    this.avatar = avatar;
    this.header = header;
    this.nameText = nameText;
    this.subtitle = subtitle;
    this.emailText = emailText;
  }
}
