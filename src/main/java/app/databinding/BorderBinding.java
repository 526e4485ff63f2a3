package app.databinding;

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
}
