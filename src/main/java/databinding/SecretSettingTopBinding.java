package databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The vault screen's top bar, included in its layout; the status bar inset is put on it.
 */
public abstract class SecretSettingTopBinding extends androidx.databinding.i_2 {

  public final ConstraintLayout clSettingTop;

  public SecretSettingTopBinding(androidx.databinding.DataBindingComponent component, View root, ConstraintLayout clSettingTop) {
    super(root, 0, component);
    this.clSettingTop = clSettingTop;
  }
}
