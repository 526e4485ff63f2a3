package databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The beauty panel's binding under the name the panel declares it with.
 */
public abstract class BeautifyBinding extends app.databinding.BeautyBinding {

  public BeautifyBinding(androidx.databinding.DataBindingComponent component, View root, SeekBar primarySeekBar,
      SeekBar secondarySeekBar, TextView smoothValue, TextView whitenValue) {
    super(component, root, primarySeekBar, secondarySeekBar, smoothValue, whitenValue);
  }
}
