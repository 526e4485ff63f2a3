/*
 * Gives the save sheet's code its three text views. bind wraps an inflated edit_save_dialog root
 * in Impl, which looks the views up and stores them through the base constructor. Impl's dirty
 * flag starts at -1 and stays non-zero, keeping G0 true, until E0 sets it to 0. H0 sets the flag
 * to 1 and then calls K0.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Views of the save sheet: save as new, replace the original, close.
 */
public abstract class SaveDialogBinding extends androidx.databinding.i_2 {

  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView closeText;

  public SaveDialogBinding(androidx.databinding.DataBindingComponent component, View root, TextView primaryText, TextView secondaryText, TextView closeText) {
    super(root, 0, component);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.closeText = closeText;
  }

  /** The binding of an inflated edit_save_dialog layout: its views are found by id. */
  public static SaveDialogBinding bind(View root) {
    return new Impl(root);
  }

  static final class Impl extends SaveDialogBinding {
    private long dirtyFlags;

    Impl(View root) {
      // A missing id leaves its field null, since the cast passes null through.
      super(null, root, (TextView) root.findViewById(com.brisafen.albumhelper.R.id.primary_text), (TextView) root.findViewById(com.brisafen.albumhelper.R.id.secondary_text), (TextView) root.findViewById(com.brisafen.albumhelper.R.id.close_text));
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
