package app.databinding;

import com.callevex.collage.R;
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

  /** The binding of an inflated view_collage_expand layout: its views are found by id. */
  public static BackgroundBinding bind(View root) {
    return new Impl(root);
  }

  static final class Impl extends BackgroundBinding {
    private long dirtyFlags;

    Impl(View root) {
      super(null, root, (RecyclerView) root.findViewById(R.id.recycler), (SeekBar) root.findViewById(R.id.seek_bar), (TextView) root.findViewById(R.id.size_text));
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
