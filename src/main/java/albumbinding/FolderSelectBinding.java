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
}
