package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Views of the collage margin tool: the header with its expand button, two rows of margin seek bars and their percentage texts.
 */
public abstract class AdjustBinding extends androidx.databinding.i_2 {

  public final View expandButton;

  public final LinearLayout header;

  public final LinearLayout firstRow;

  public final LinearLayout secondRow;

  public final SeekBar seekA;

  public final SeekBar seekB;

  public final SeekBar seekC;

  public final TextView textA;

  public final TextView textB;

  public final TextView textC;

  public AdjustBinding(androidx.databinding.DataBindingComponent component, View root, View expandButton, LinearLayout header, LinearLayout firstRow, LinearLayout secondRow, SeekBar seekA, SeekBar seekB, SeekBar seekC, TextView textA, TextView textB, TextView textC) {
    super(root, 0, component);
    this.expandButton = expandButton;
    this.header = header;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.seekA = seekA;
    this.seekB = seekB;
    this.seekC = seekC;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
  }
}
