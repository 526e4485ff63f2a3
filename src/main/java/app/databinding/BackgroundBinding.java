package app.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the collage background tool: the colour list and the size seek bar with its percentage text.
 */
public abstract class BackgroundBinding extends androidx.databinding.i_2 {

  public final RecyclerView recycler;

  public final SeekBar seekBar;

  public final TextView sizeText;

  public BackgroundBinding(androidx.databinding.DataBindingComponent component, View root, RecyclerView recycler, SeekBar seekBar, TextView sizeText) {
    super(root, 0, component);
    this.recycler = recycler;
    this.seekBar = seekBar;
    this.sizeText = sizeText;
  }
}
