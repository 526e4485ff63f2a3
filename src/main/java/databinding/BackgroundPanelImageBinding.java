package databinding;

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
}
