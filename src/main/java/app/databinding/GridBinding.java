package app.databinding;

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
}
