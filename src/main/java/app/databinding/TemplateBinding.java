package app.databinding;

import com.callevex.collage.R;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the collage ratio tool: the row of ratios.
 */
public abstract class TemplateBinding extends androidx.databinding.i_2 {

  public final RecyclerView recycler;

  public TemplateBinding(androidx.databinding.DataBindingComponent component, View root, RecyclerView recycler) {
    super(root, 0, component);
    this.recycler = recycler;
  }

  /** The binding of an inflated view_collage_template layout: its views are found by id. */
  public static TemplateBinding bind(View root) {
    return new Impl(root);
  }

  static final class Impl extends TemplateBinding {
    private long dirtyFlags;

    Impl(View root) {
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
