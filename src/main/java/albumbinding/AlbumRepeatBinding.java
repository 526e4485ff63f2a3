/*
 * Holds the views of the repeat picker layout as final fields that the constructor fills once.
 * bind wraps an inflated root in an Impl, which finds each view by id and starts with its dirty
 * flag set. E0 clears that flag, G0 reports whether it is set, and H0 sets it to 1 and then calls
 * K0. Each of the three touches the flag under this instance's lock.
 */
package albumbinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import album.ui.ChooseArrowView;
import com.brisafen.common.scaleview.ScaleImageLinearLayout;

/**
 * Views of the repeat picker: title bar, sliding folder list, media grid, the strip of chosen
 * items with its count and confirm button, and the full-screen preview.
 */
public abstract class AlbumRepeatBinding extends androidx.databinding.i_2 {

  public final View rlTitleBar;

  public final View ivBack;

  public final View llChooseMode;

  public final ChooseArrowView rivChoose;

  public final View ivAction;

  public final TextView tvTitle;

  public final TextView tvCount;

  public final TextView tvConfirm;

  public final View slideLayout;

  public final RecyclerView rvFolders;

  public final RecyclerView rvMedia;

  public final RecyclerView rvSelected;

  public final ScaleImageLinearLayout previewView;

  /**
   * Takes every view ready-made, so a subclass must look them up before calling it. The fields are
   * final and never change afterwards.
   */
  public AlbumRepeatBinding(androidx.databinding.DataBindingComponent component, View root, View rlTitleBar,
      View ivBack, View llChooseMode, ChooseArrowView rivChoose, View ivAction, TextView tvTitle, TextView tvCount,
      TextView tvConfirm, View slideLayout, RecyclerView rvFolders, RecyclerView rvMedia, RecyclerView rvSelected,
      ScaleImageLinearLayout previewView) {
    super(root, 0, component);
    this.rlTitleBar = rlTitleBar;
    this.ivBack = ivBack;
    this.llChooseMode = llChooseMode;
    this.rivChoose = rivChoose;
    this.ivAction = ivAction;
    this.tvTitle = tvTitle;
    this.tvCount = tvCount;
    this.tvConfirm = tvConfirm;
    this.slideLayout = slideLayout;
    this.rvFolders = rvFolders;
    this.rvMedia = rvMedia;
    this.rvSelected = rvSelected;
    this.previewView = previewView;
  }

  /** The binding of an inflated album_repeat layout: its views are found by id. */
  public static AlbumRepeatBinding bind(View root) {
    return new Impl(root);
  }

  static final class Impl extends AlbumRepeatBinding {
    /**
     * Nonzero while the binding counts as dirty. It is read and written only inside blocks
     * synchronized on this instance.
     */
    private long dirtyFlags;

    Impl(View root) {
      // findViewById gives null for an id that root lacks, which leaves that field null. A view of
      // another class under a cast id, such as riv_choose not being a ChooseArrowView, throws
      // ClassCastException here.
      super(null, root, (View) root.findViewById(com.brisafen.albumhelper.R.id.rl_title_bar), (View) root.findViewById(com.brisafen.albumhelper.R.id.ivBack), (View) root.findViewById(com.brisafen.albumhelper.R.id.ll_choose_mode), (ChooseArrowView) root.findViewById(com.brisafen.albumhelper.R.id.riv_choose), (View) root.findViewById(com.brisafen.albumhelper.R.id.iv_action), (TextView) root.findViewById(com.brisafen.albumhelper.R.id.tvTitle), (TextView) root.findViewById(com.brisafen.albumhelper.R.id.tvCount), (TextView) root.findViewById(com.brisafen.albumhelper.R.id.tv_confirm), (View) root.findViewById(com.brisafen.albumhelper.R.id.slide_layout), (RecyclerView) root.findViewById(com.brisafen.albumhelper.R.id.rv_folders), (RecyclerView) root.findViewById(com.brisafen.albumhelper.R.id.rvMedia), (RecyclerView) root.findViewById(com.brisafen.albumhelper.R.id.rv_selected), (ScaleImageLinearLayout) root.findViewById(com.brisafen.albumhelper.R.id.preview_view));
      // -1 has every bit set, so G0 returns true from creation until the first E0.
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
    // Runs after the lock is released, so K0 is not called while this instance's monitor is held.
    K0();
    }
  }
}
