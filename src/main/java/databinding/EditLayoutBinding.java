package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.brinelin.image.crop.view.RulerCycleView;

/**
 * Views of the crop panel: title and icon, the ratio list, the angle ruler, the rotate buttons and the confirm button.
 */
public abstract class EditLayoutBinding extends androidx.databinding.i_2 {

  public final TextView titleText;

  public final ImageView iconView;

  public final RecyclerView ratioList;

  public final RulerCycleView ruler;

  public final View rotateLeft;

  public final View rotateRight;

  public final View confirmButton;

  public EditLayoutBinding(androidx.databinding.DataBindingComponent component, View root, TextView titleText, ImageView iconView, RecyclerView ratioList, RulerCycleView ruler, View rotateLeft, View rotateRight, View confirmButton) {
    super(root, 0, component);
    this.titleText = titleText;
    this.iconView = iconView;
    this.ratioList = ratioList;
    this.ruler = ruler;
    this.rotateLeft = rotateLeft;
    this.rotateRight = rotateRight;
    this.confirmButton = confirmButton;
  }
}
