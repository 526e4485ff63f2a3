/*
 * Holds the popup's two rows as final fields and keeps, in dirtyFlags, whether any binding work is
 * pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import frame.view.alpha.AlphaSelfLinearLayout;

/** The folder panel's "more" popup: its rows to add a folder and to sort the folders. */
public final class HomeMediaMorePopupBinding extends androidx.databinding.i_2 {

  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  public final AlphaSelfLinearLayout llAdd;

  public final AlphaSelfLinearLayout llSort;

  public HomeMediaMorePopupBinding(androidx.databinding.DataBindingComponent component, View root,
      AlphaSelfLinearLayout llAdd, AlphaSelfLinearLayout llSort) {
    super(root, 0, component);
    this.llAdd = llAdd;
    this.llSort = llSort;
  }

  public long dirtyFlags;

  /**
   * Clears every flag under the lock, so G0 reports false until H0 runs again.
   */
  @Override
  public final void E0() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean G0() {
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }

  /**
   * The flag is written inside the lock, but K0 is called only after the lock is released.
   */
  @Override
  public final void H0() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    K0();
  }
}
