/*
 * Builds the beauty panel binding from an inflated layout. It keeps no views of its own: the two
 * seek bars and two value texts go to the superclass. Impl adds a flag word that starts with all
 * bits set; E0 clears it, G0 tests it, and H0 sets it to 1.
 */
package databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import com.brinelin.image.R;

/**
 * The beauty panel's binding under the name the panel declares it with.
 */
public abstract class BeautifyBinding extends app.databinding.BeautyBinding {

  public BeautifyBinding(androidx.databinding.DataBindingComponent component, View root, SeekBar primarySeekBar,
      SeekBar secondarySeekBar, TextView smoothValue, TextView whitenValue) {
    // Passes all four views on unchanged and in the same order, so the parameter order must match
    // the superclass constructor's.
    super(component, root, primarySeekBar, secondarySeekBar, smoothValue, whitenValue);
  }

  /** The binding of an inflated layout_beautify_panel layout: its views are found by id. */
  public static BeautifyBinding bind(View root) {
    return new Impl(root);
  }

  static final class Impl extends BeautifyBinding {
    private long dirtyFlags;

    Impl(View root) {
      // The seek bars and value texts are looked up by id and cast. A view of another class than
      // its cast throws ClassCastException.
      super(null, root, (SeekBar) root.findViewById(R.id.primary_seek_bar), (SeekBar) root.findViewById(R.id.secondary_seek_bar),
          (TextView) root.findViewById(R.id.smooth_value), (TextView) root.findViewById(R.id.whiten_value));
      // All 64 bits are set, so G0 returns true until E0.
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
      K0();
    }
  }
}
