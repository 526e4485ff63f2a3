package albumbinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import album.ui.ChooseArrowView;

/**
 * Views of the album picker screen: the title bar with its back, choose-mode and shortcut
 * entries, the sliding folder list over the media grid, the delete entry and the next button.
 */
public abstract class AlbumSelectedBinding extends androidx.databinding.i_2 {

  public final View llTitleBar;

  public final View ivBack;

  public final View llChooseMode;

  public final ChooseArrowView rivChoose;

  public final View llShortcut;

  public final View llNext;

  public final View vDeleteEntry;

  public final View slideLayout;

  public final RecyclerView rvFolders;

  public final RecyclerView rvMedia;

  public AlbumSelectedBinding(androidx.databinding.DataBindingComponent component, View root, View llTitleBar,
      View ivBack, View llChooseMode, ChooseArrowView rivChoose, View llShortcut, View llNext, View vDeleteEntry,
      View slideLayout, RecyclerView rvFolders, RecyclerView rvMedia) {
    super(root, 0, component);
    this.llTitleBar = llTitleBar;
    this.ivBack = ivBack;
    this.llChooseMode = llChooseMode;
    this.rivChoose = rivChoose;
    this.llShortcut = llShortcut;
    this.llNext = llNext;
    this.vDeleteEntry = vDeleteEntry;
    this.slideLayout = slideLayout;
    this.rvFolders = rvFolders;
    this.rvMedia = rvMedia;
  }

  /** The title of the folder shown in the grid; null until it is set. */
  public android.widget.TextView folderTitle;


  /** The binding of an inflated album_selected layout: its views are found by id. */
  public static AlbumSelectedBinding bind(View root) {
    return new Impl(root);
  }

  static final class Impl extends AlbumSelectedBinding {
    private long dirtyFlags;

    Impl(View root) {
      super(null, root, (View) root.findViewById(com.brisafen.albumhelper.R.id.ll_title_bar), (View) root.findViewById(com.brisafen.albumhelper.R.id.ivBack), (View) root.findViewById(com.brisafen.albumhelper.R.id.ll_choose_mode), (ChooseArrowView) root.findViewById(com.brisafen.albumhelper.R.id.riv_choose), (View) root.findViewById(com.brisafen.albumhelper.R.id.ll_shortcut), (View) root.findViewById(com.brisafen.albumhelper.R.id.ll_next), (View) root.findViewById(com.brisafen.albumhelper.R.id.v_delete_entry), (View) root.findViewById(com.brisafen.albumhelper.R.id.slide_layout), (RecyclerView) root.findViewById(com.brisafen.albumhelper.R.id.rv_folders), (RecyclerView) root.findViewById(com.brisafen.albumhelper.R.id.rvMedia));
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
