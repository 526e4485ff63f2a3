package app.databinding;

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
}
