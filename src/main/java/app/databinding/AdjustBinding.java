/*
 * Binds an inflated collage margin layout. bind(root) builds Impl, whose constructor finds each
 * view by id once and passes it up to the abstract class's final fields, which callers then read
 * directly. Impl keeps a dirty flag guarded by its own monitor: E0 clears it, G0 reports whether
 * any bit is set, and H0 sets it to 1 and then calls K0.
 */
package app.databinding;

import com.callevex.collage.R;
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

  /**
   * Views are stored in parameter order. Three SeekBars and three TextViews share types, so
   * swapping two arguments still compiles but wires the wrong view.
   */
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

  /** The binding of an inflated view_collage_adjust layout: its views are found by id. */
  public static AdjustBinding bind(View root) {
    return new Impl(root);
  }

  static final class Impl extends AdjustBinding {
    private long dirtyFlags;

    Impl(View root) {
      // The component is null. An id absent from the layout leaves its field null, and a view of
      // another type makes its cast throw ClassCastException.
      super(null, root, root.findViewById(R.id.expand_button), (LinearLayout) root.findViewById(R.id.header), (LinearLayout) root.findViewById(R.id.first_row), (LinearLayout) root.findViewById(R.id.second_row), (SeekBar) root.findViewById(R.id.seek_a), (SeekBar) root.findViewById(R.id.seek_b), (SeekBar) root.findViewById(R.id.seek_c), (TextView) root.findViewById(R.id.text_a), (TextView) root.findViewById(R.id.text_b), (TextView) root.findViewById(R.id.text_c));
      // -1 has all 64 bits set, so G0 returns true from construction until E0 runs.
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
