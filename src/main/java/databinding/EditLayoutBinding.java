/*
 * Gives the crop panel's code direct references to its seven views. bind wraps an inflated
 * edit_layout root in Impl, whose constructor looks each view up once and passes them, in field
 * order, to the base constructor. Impl's dirty flag is only touched under the instance lock. It
 * starts at -1, H0 sets it to 1 and then calls K0, and E0 sets it to 0. G0 is true while the flag
 * is non-zero.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.brinelin.image.R;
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

  /** The binding of an inflated edit_layout layout: its views are found by id. */
  public static EditLayoutBinding bind(View root) {
    return new Impl(root);
  }

  static final class Impl extends EditLayoutBinding {
    private long dirtyFlags;

    Impl(View root) {
      // An id missing from root's tree leaves its field null, because the cast lets null through.
      // A view of another class makes the cast throw ClassCastException.
      super(null, root, (TextView) root.findViewById(R.id.title_text), (ImageView) root.findViewById(R.id.icon_view),
          (RecyclerView) root.findViewById(R.id.ratio_list), (RulerCycleView) root.findViewById(R.id.ruler),
          root.findViewById(R.id.rotate_left), root.findViewById(R.id.rotate_right), root.findViewById(R.id.confirm_button));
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
      // K0 is called only after the lock has been released.
      K0();
    }
  }
}
