package databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of a collage slider panel: the item list, the seek bar with its value text, and confirm and cancel.
 */
public abstract class CollagePanelBinding extends androidx.databinding.i_2 {

  public final RecyclerView list;

  public final SeekBar seekBar;

  public final TextView valueText;

  public final View confirm;

  public final View cancel;

  public CollagePanelBinding(androidx.databinding.DataBindingComponent component, View root, RecyclerView list, SeekBar seekBar, TextView valueText, View confirm, View cancel) {
    super(root, 0, component);
    this.list = list;
    this.seekBar = seekBar;
    this.valueText = valueText;
    this.confirm = confirm;
    this.cancel = cancel;
  }
}
