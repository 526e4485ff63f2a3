package app.databinding;

import com.callevex.collage.R;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the collage layout tool: the layout grid and its back button.
 */
public abstract class GridBinding extends androidx.databinding.i_2 {

  public final RecyclerView recycler;

  public final View backButton;

  public GridBinding(androidx.databinding.DataBindingComponent component, View root, RecyclerView recycler, View backButton) {
    super(root, 0, component);
    this.recycler = recycler;
    this.backButton = backButton;
  }

  /** The binding of an inflated view_collage_grid layout: its views are found by id. */
  public static GridBinding bind(View root) {
    return new Impl(root);
  }

  static final class Impl extends GridBinding {
    private long dirtyFlags;

    Impl(View root) {
      super(null, root, (RecyclerView) root.findViewById(R.id.recycler), root.findViewById(R.id.back_button));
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
