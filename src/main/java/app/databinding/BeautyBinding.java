package app.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Views of the beauty panel: the smoothing and whitening seek bars with their value texts.
 */
public abstract class BeautyBinding extends androidx.databinding.i_2 {

  public final SeekBar primarySeekBar;

  public final SeekBar secondarySeekBar;

  public final TextView smoothValue;

  public final TextView whitenValue;

  public BeautyBinding(androidx.databinding.DataBindingComponent component, View root, SeekBar primarySeekBar, SeekBar secondarySeekBar, TextView smoothValue, TextView whitenValue) {
    super(root, 0, component);
    this.primarySeekBar = primarySeekBar;
    this.secondarySeekBar = secondarySeekBar;
    this.smoothValue = smoothValue;
    this.whitenValue = whitenValue;
  }
}
