/*
 * Binding for a list row whose constructor passes the row view, field count and component straight
 * to SimpleBinding. A dirtyFlags long guarded by this object's monitor is set to 1 by H0, which
 * then calls K0; E0 clears it and G0 tests it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import bindings.SimpleBinding;

public final class ListItemBinding extends SimpleBinding {

  public static final SparseIntArray viewIds = new SparseIntArray();

  public long dirtyFlags;

  static {
    viewIds.put(2131363269, 1);
    viewIds.put(2131363118, 2);
    viewIds.put(2131363227, 3);
    viewIds.put(2131363237, 4);
    viewIds.put(2131363194, 5);
  }

  public ListItemBinding(View rowRoot, int fieldCount, Object component) {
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
