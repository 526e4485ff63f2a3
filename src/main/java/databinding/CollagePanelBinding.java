package databinding;

import com.callevex.collage.R;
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

  /** The binding of an inflated collage_panel layout: its views are found by id. */
  public static CollagePanelBinding bind(View root) {
    return new Impl(root);
  }

  static final class Impl extends CollagePanelBinding {
    private long dirtyFlags;

    Impl(View root) {
      super(null, root, (RecyclerView) root.findViewById(R.id.list), (SeekBar) root.findViewById(R.id.seek_bar), (TextView) root.findViewById(R.id.value_text), root.findViewById(R.id.confirm), root.findViewById(R.id.cancel));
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
