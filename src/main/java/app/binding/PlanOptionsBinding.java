/*
 * Builds the plan options binding from two AppCompatImageViews, nine AlphaSelfLinearLayout rows
 * and a title TextView. It hands them in order to PlanOptionsBindingBase, which stores them under
 * its own field names. A dirtyFlags long kept under synchronized(this) tracks pending work: H0
 * sets it and then calls the inherited K0, E0 clears it, and G0 reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import frame.view.alpha.AlphaSelfLinearLayout;

public final class PlanOptionsBinding extends PlanOptionsBindingBase {

  /**
   * Twelve fixed int keys mapped to the positions 1 through 12. The count equals the twelve views
   * the constructor takes.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  public long dirtyFlags;

  static {
    viewIds.put(2131362492, 1);
    viewIds.put(2131362504, 2);
    viewIds.put(2131362478, 3);
    viewIds.put(2131362502, 4);
    viewIds.put(2131362414, 5);
    viewIds.put(2131362409, 6);
    viewIds.put(2131362469, 7);
    viewIds.put(2131362335, 8);
    viewIds.put(2131363203, 9);
    viewIds.put(2131362334, 10);
    viewIds.put(2131362480, 11);
    viewIds.put(2131362408, 12);
  }

  public PlanOptionsBinding(
    androidx.databinding.DataBindingComponent component,
    View root,
    AppCompatImageView primaryIcon,
    AppCompatImageView secondaryIcon,
    AlphaSelfLinearLayout option1,
    AlphaSelfLinearLayout option2,
    AlphaSelfLinearLayout option3,
    AlphaSelfLinearLayout option4,
    AlphaSelfLinearLayout option5,
    AlphaSelfLinearLayout option6,
    AlphaSelfLinearLayout option7,
    AlphaSelfLinearLayout option8,
    AlphaSelfLinearLayout option9,
    TextView title
  ) {
    super(component, root, primaryIcon, secondaryIcon, option1, option2, option3, option4, option5, option6, option7, option8, option9, title);
  }

  @Override
  public final void E0() {
    synchronized (this) {
      dirtyFlags = 0L;
      return;
    }
  }

  @Override
  public final boolean G0() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void H0() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    K0();
  }

}
