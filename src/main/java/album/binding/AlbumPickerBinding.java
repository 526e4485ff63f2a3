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
}
