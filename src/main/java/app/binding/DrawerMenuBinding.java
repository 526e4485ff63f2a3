/*
 * Binds the drawer menu's seven AlphaSelfLinearLayout rows by passing them to
 * DrawerMenuBindingBase. Pending updates are kept in one long that is read and written only under
 * this object's monitor: E0 clears it, G0 reports whether it is non-zero, and H0 sets it to 1
 * before calling the inherited K0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import frame.view.alpha.AlphaSelfLinearLayout;

public final class DrawerMenuBinding extends DrawerMenuBindingBase {

  /**
   * Static table that maps seven fixed int keys to the positions 1 through 7. It is filled once,
   * in the static block, when the class loads.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  public long dirtyFlags;

  static {
    viewIds.put(2131362452, 1);
    viewIds.put(2131362468, 2);
    viewIds.put(2131362478, 3);
    viewIds.put(2131362460, 4);
    viewIds.put(2131362422, 5);
    viewIds.put(2131362493, 6);
    viewIds.put(2131362470, 7);
  }

  public DrawerMenuBinding(
    androidx.databinding.DataBindingComponent component,
    View root,
    AlphaSelfLinearLayout menuItem1,
    AlphaSelfLinearLayout menuItem2,
    AlphaSelfLinearLayout menuItem3,
    AlphaSelfLinearLayout menuItem4,
    AlphaSelfLinearLayout menuItem5,
    AlphaSelfLinearLayout menuItem6,
    AlphaSelfLinearLayout menuItem7
  ) {
    super(component, root, menuItem1, menuItem2, menuItem3, menuItem4, menuItem5, menuItem6, menuItem7);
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
