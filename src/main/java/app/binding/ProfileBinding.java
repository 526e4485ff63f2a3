/*
 * Binds the profile card's avatar, header, two CustomTextViews and subtitle, passing them with the
 * root to ProfileBindingBase. A pending rebind is tracked in a dirtyFlags long that is touched
 * only in synchronized blocks: H0 sets it to 1 and then calls K0, E0 sets it to 0, and G0 tests it
 * for non-zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisafen.common.view.CustomTextView;

import frame.view.RtlImageView;

public final class ProfileBinding extends ProfileBindingBase {

  /**
   * Seven fixed int keys mapped to the positions 1 through 7, filled when the class loads.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  public long dirtyFlags;

  static {
    viewIds.put(2131362902, 1);
    viewIds.put(2131362269, 2);
    viewIds.put(2131363269, 3);
    viewIds.put(2131362373, 4);
    viewIds.put(2131363286, 5);
    viewIds.put(2131363289, 6);
    viewIds.put(2131363285, 7);
  }

  public ProfileBinding(androidx.databinding.DataBindingComponent component, View root, RtlImageView avatar,
      RelativeLayout header, CustomTextView nameText, TextView subtitle, CustomTextView emailText) {
    super(component, root, avatar, header, nameText, subtitle, emailText);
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
