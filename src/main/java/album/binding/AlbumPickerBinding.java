/*
 * Keeps the album picker's views as fields, each found once by id when Impl is built. Impl tracks
 * pending work in one 64-bit flags word guarded by its own lock: it starts with every bit set, E0
 * clears it, G0 reports whether any bit is set, and H0 sets it to exactly 1 and then calls K0.
 */
package album.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import album.ui.ChooseArrowView;

/**
 * Views of the embedded album picker: the title row with its arrow, the folder list that slides
 * over the album layout, and the media grid.
 */
public abstract class AlbumPickerBinding extends androidx.databinding.i_2 {

  public final View albumTitleLayout;

  public final View albumArrow;

  public final ChooseArrowView chooseImage;

  public final View albumLayout;

  public final RecyclerView folderList;

  public final RecyclerView mediaGrid;

  public AlbumPickerBinding(androidx.databinding.DataBindingComponent component, View root, View albumTitleLayout,
      View albumArrow, ChooseArrowView chooseImage, View albumLayout, RecyclerView folderList,
      RecyclerView mediaGrid) {
    super(root, 0, component);
    this.albumTitleLayout = albumTitleLayout;
    this.albumArrow = albumArrow;
    this.chooseImage = chooseImage;
    this.albumLayout = albumLayout;
    this.folderList = folderList;
    this.mediaGrid = mediaGrid;
  }

  /** The binding of an inflated album_picker layout: its views are found by id. */
  public static AlbumPickerBinding bind(View root) {
    return new Impl(root);
  }

  static final class Impl extends AlbumPickerBinding {
    private long dirtyFlags;

    Impl(View root) {
      // findViewById returns null for an id the layout lacks, leaving that field null.
      super(null, root, (View) root.findViewById(com.brisafen.albumhelper.R.id.album_title_layout), (View) root.findViewById(com.brisafen.albumhelper.R.id.album_arrow), (ChooseArrowView) root.findViewById(com.brisafen.albumhelper.R.id.choose_image), (View) root.findViewById(com.brisafen.albumhelper.R.id.album_layout), (RecyclerView) root.findViewById(com.brisafen.albumhelper.R.id.folder_list), (RecyclerView) root.findViewById(com.brisafen.albumhelper.R.id.media_grid));
      // -1 sets every bit, so G0 reports true until E0 first runs.
      dirtyFlags = -1L;
      setRootTag(root);
    }

    @Override
    public void E0() {
      // The lock keeps reads and writes of the long from tearing and makes them visible across
      // threads.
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
        // Replaces the whole word rather than adding a bit, so earlier flags are dropped.
        dirtyFlags = 1L;
      }
    // Runs after the lock is released, with the flag already set.
    K0();
    }
  }
}
