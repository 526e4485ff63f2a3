package databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Views of the save sheet: save as new, replace the original, close.
 */
public abstract class SaveDialogBinding extends androidx.databinding.i_2 {

  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView closeText;

  public SaveDialogBinding(androidx.databinding.DataBindingComponent component, View root, TextView primaryText, TextView secondaryText, TextView closeText) {
    super(root, 0, component);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.closeText = closeText;
  }
}
