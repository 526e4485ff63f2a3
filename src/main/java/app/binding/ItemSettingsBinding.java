/*
 * Binding for a settings row that forwards its row view, field count and component unchanged to
 * SimpleBinding. It keeps a synchronized dirty-flag long that E0 clears, G0 tests and H0 sets to 1
 * before calling K0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import bindings.SimpleBinding;

public final class ItemSettingsBinding extends SimpleBinding {

  /**
   * Three fixed int keys mapped to the positions 1, 2 and 3.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  public long dirtyFlags;

  static {
    viewIds.put(2131362492, 1);
    viewIds.put(2131362480, 2);
    viewIds.put(2131362427, 3);
  }

  public ItemSettingsBinding(View rowRoot, int fieldCount, Object component) {
    super(rowRoot, fieldCount, component);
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
