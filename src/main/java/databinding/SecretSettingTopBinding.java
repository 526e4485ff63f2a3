package databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The vault screen's top bar, included in its layout; the status bar inset is put on it.
 */
public abstract class SecretSettingTopBinding extends androidx.databinding.i_2 {

  public final ConstraintLayout clSettingTop;

  public SecretSettingTopBinding(androidx.databinding.DataBindingComponent component, View root, ConstraintLayout clSettingTop) {
    super(root, 0, component);
    this.clSettingTop = clSettingTop;
  }

  /** The binding of an inflated secret_setting_top layout: its views are found by id. */
  public static SecretSettingTopBinding bind(View root) {
    return new Impl(root);
  }

  static final class Impl extends SecretSettingTopBinding {
    private long dirtyFlags;

    Impl(View root) {
      // The layout's root is clSettingTop; where it is included, the include's id replaces its own.
      super(null, root, (ConstraintLayout) root);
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
