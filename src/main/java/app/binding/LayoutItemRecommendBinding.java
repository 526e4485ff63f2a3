package app.binding;

import android.view.View;

/** A recommendation's cell, which binds no views of its own: only its root. */
public final class LayoutItemRecommendBinding extends androidx.databinding.i_2 {

  public LayoutItemRecommendBinding(View root) {
    super(root, 0, null);
    L0(root);
  }

  public long dirtyFlags;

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

  @Override
  public final void H0() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    K0();
  }
}
