/*
 * Binds the search bar by passing the overall view, a ConstraintLayout, two ImageViews, a label
 * and an RtlAutoCompleteTextView to SearchBindingBase. rootLayout republishes the base's
 * ConstraintLayout. A synchronized dirtyFlags long is set by H0 before it calls K0, cleared by E0
 * and tested by G0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import frame.view.RtlAutoCompleteTextView;

public final class SearchBinding extends SearchBindingBase {

  public static final SparseIntArray viewIds = new SparseIntArray();

  public long dirtyFlags;

  static {
    viewIds.put(2131362026, 1);
    viewIds.put(2131362012, 2);
    viewIds.put(2131362353, 3);
    viewIds.put(2131363229, 4);
    viewIds.put(2131362281, 5);
    viewIds.put(2131363103, 6);
  }

  /**
   * root is the overall view, which becomes the base's searchField, while root2 fills the base's
   * root field. The rootLayout initializer reads that field, and it is already set because field
   * initializers run after super returns.
   */
  public SearchBinding(androidx.databinding.DataBindingComponent component, View root, ConstraintLayout root2,
      ImageView iconStart, ImageView iconEnd, TextView label, RtlAutoCompleteTextView input) {
    super(component, root, root2, iconStart, iconEnd, label, input);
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

  /** The search bar's ConstraintLayout (root), under the name the home mapper reads. */
  public final ConstraintLayout rootLayout = root;
}
