/*
 * Binds an inflated collage border layout to its single RecyclerView, which Impl's constructor
 * finds once by id. Impl's dirty flag starts at -1 (all bits set); E0 clears it, G0 tests it, and
 * H0 sets it to 1 before calling K0, each under the Impl's own lock.
 */
package app.databinding;

import com.callevex.collage.R;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the collage border tool: the border grid.
 */
public abstract class BorderBinding extends androidx.databinding.i_2 {

  public final RecyclerView recycler;

  public BorderBinding(androidx.databinding.DataBindingComponent component, View root, RecyclerView recycler) {
    super(root, 0, component);
    this.recycler = recycler;
  }

  /** The binding of an inflated view_collage_border layout: its views are found by id. */
  public static BorderBinding bind(View root) {
    return new Impl(root);
  }

  static final class Impl extends BorderBinding {
    private long dirtyFlags;

    Impl(View root) {
      // A missing recycler id leaves the field null rather than failing here.
      super(null, root, (RecyclerView) root.findViewById(R.id.recycler));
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
