/*
 * Binds a settings dialog layout. After the component and root, it passes three ConstraintLayouts,
 * one AppCompatImageView, three ImageViews, four TextViews and three plain Views to DialogBinding
 * in the order received. A dirtyFlags long guarded by synchronized(this) records pending updates:
 * H0 sets it to 1 and then calls the inherited K0, E0 resets it, and G0 reports whether it is
 * non-zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SettingsBinding extends DialogBinding {

  /**
   * Sixteen fixed int keys mapped to the positions 1 through 16 when the class loads.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  public long dirtyFlags;

  static {
    viewIds.put(2131363060, 1);
    viewIds.put(2131362023, 2);
    viewIds.put(2131362022, 3);
    viewIds.put(2131362359, 4);
    viewIds.put(2131363329, 5);
    viewIds.put(2131363262, 6);
    viewIds.put(2131362003, 7);
    viewIds.put(2131362316, 8);
    viewIds.put(2131363314, 9);
    viewIds.put(2131363168, 10);
    viewIds.put(2131362008, 11);
    viewIds.put(2131362327, 12);
    viewIds.put(2131363319, 13);
    viewIds.put(2131363182, 14);
    viewIds.put(2131362282, 15);
    viewIds.put(2131363116, 16);
  }

  public SettingsBinding(
    androidx.databinding.DataBindingComponent component,
    View root,
    ConstraintLayout dialogLayout,
    ConstraintLayout settingSection,
    ConstraintLayout optionItem,
    AppCompatImageView paywall_title,
    ImageView checkImage,
    ImageView paywall_layout,
    ImageView accessoryImage,
    TextView helpImage,
    TextView okTextView,
    TextView cancelTextView,
    TextView sectionItemTitle,
    View settingSectionBottom,
    View ll_value,
    View ll_body
  ) {
    // DialogBinding receives these strictly by position. With three ImageViews, four TextViews and
    // three Views in a row, a reordered argument of the same type still compiles.
    super(component, root, dialogLayout, settingSection, optionItem, paywall_title, checkImage, paywall_layout, accessoryImage, helpImage, okTextView, cancelTextView, sectionItemTitle, settingSectionBottom, ll_value, ll_body);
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
