/*
 * Holds the folder picker layout's five views as final fields that the constructor sets once. bind
 * returns an Impl that finds each view in the root by id. Impl keeps a dirty flag that starts set;
 * E0 clears it, G0 tests it, and H0 sets it to 1 before calling K0.
 */
package albumbinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the folder picker: title bar with back button, title and action text, and the folder
 * grid.
 */
public abstract class FolderSelectBinding extends androidx.databinding.i_2 {

  public final View rlTitleBar;

  public final View ivBack;

  public final TextView tvTitle;

  public final TextView tvAction;

  public final RecyclerView rvFolders;

  public FolderSelectBinding(androidx.databinding.DataBindingComponent component, View root, View rlTitleBar,
      View ivBack, TextView tvTitle, TextView tvAction, RecyclerView rvFolders) {
    super(root, 0, component);
    this.rlTitleBar = rlTitleBar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvAction = tvAction;
    this.rvFolders = rvFolders;
  }

  /** The binding of an inflated folder_select layout: its views are found by id. */
  public static FolderSelectBinding bind(View root) {
    return new Impl(root);
  }

  static final class Impl extends FolderSelectBinding {
    private long dirtyFlags;

    Impl(View root) {
      // A missing id leaves its field null. tvTitle and tv_action must be TextViews and rv_folders
      // a RecyclerView, or the cast throws ClassCastException.
      super(null, root, (View) root.findViewById(com.brisafen.albumhelper.R.id.rl_title_bar), (View) root.findViewById(com.brisafen.albumhelper.R.id.ivBack), (TextView) root.findViewById(com.brisafen.albumhelper.R.id.tvTitle), (TextView) root.findViewById(com.brisafen.albumhelper.R.id.tv_action), (RecyclerView) root.findViewById(com.brisafen.albumhelper.R.id.rv_folders));
      // All bits are set, so G0 returns true until E0 first runs.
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
