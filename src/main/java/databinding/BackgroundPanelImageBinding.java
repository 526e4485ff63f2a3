/*
 * Holds the background picture panel's list, confirm and cancel views. bind creates Impl, which
 * finds each of them by id. Impl's flag word begins fully set; E0 zeroes it, G0 reports whether it
 * is nonzero, and H0 sets it to 1.
 */
package databinding;

import com.callevex.collage.R;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the background picture panel: the picture list with confirm and cancel.
 */
public abstract class BackgroundPanelImageBinding extends androidx.databinding.i_2 {

  public final RecyclerView list;

  public final View confirm;

  public final View cancel;

  public BackgroundPanelImageBinding(androidx.databinding.DataBindingComponent component, View root, RecyclerView list, View confirm, View cancel) {
    super(root, 0, component);
    this.list = list;
    this.confirm = confirm;
    this.cancel = cancel;
  }

  /** The binding of an inflated collage_panel_background_image layout: its views are found by id. */
  public static BackgroundPanelImageBinding bind(View root) {
    return new Impl(root);
  }

  static final class Impl extends BackgroundPanelImageBinding {
    private long dirtyFlags;

    Impl(View root) {
      // Only the RecyclerView needs a cast. A missing id leaves its field null rather than failing
      // here.
      super(null, root, (RecyclerView) root.findViewById(R.id.list), root.findViewById(R.id.confirm), root.findViewById(R.id.cancel));
      // -1L, with every bit set, keeps G0 true until the first E0 call.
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
        // Overwrites, rather than combines with, the previous value, before K0 runs unlocked.
        dirtyFlags = 1L;
      }
      K0();
    }
  }
}
