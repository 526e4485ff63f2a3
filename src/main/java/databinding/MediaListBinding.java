/*
 * Gives the media list screen's code direct references to its fifteen views. bind wraps an
 * inflated media_list root in Impl. Impl's constructor resolves every view by id once and hands
 * them to the base constructor, which stores them in final fields. Impl also keeps a dirty flag,
 * guarded by the instance lock. The flag starts at -1; H0 sets it to 1 before calling K0, E0
 * resets it to 0, and G0 is true while it is non-zero.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.brisafen.common.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.brisafen.common.view.AnimatedScaleImageView;
import com.brisafen.common.view.CommonEditTopView;

/**
 * Views of a vault folder's media list: the title bar with back, more, title and count, the edit
 * bar, the list with its scroll-to-top button, the empty state, the add button and the banner
 * container.
 */
public abstract class MediaListBinding extends androidx.databinding.i_2 {

  public final ConstraintLayout clContent;

  public final ImageView ivBack;

  public final ImageView ivMore;

  public final TextView tvTitle;

  public final TextView tvCount;

  public final CommonEditTopView editTopView;

  public final FastScrollRecyclerView rvMedia;

  public final ImageView ivScrollTop;

  public final LinearLayout emptyLayout;

  public final ImageView ivEmpty;

  public final TextView tvEmptyTitle;

  public final TextView tvEmptyDesc;

  public final RelativeLayout rlAddBtn;

  public final AnimatedScaleImageView addButton;

  public final FrameLayout adContainer;

  /**
   * Each argument is stored as given, with no null check. ivBack and ivMore share a type, as do
   * several TextViews, so passing them in the wrong order compiles and only shows when a caller
   * uses the field.
   */
  public MediaListBinding(androidx.databinding.DataBindingComponent component, View root, ConstraintLayout clContent, ImageView ivBack, ImageView ivMore, TextView tvTitle, TextView tvCount, CommonEditTopView editTopView, FastScrollRecyclerView rvMedia, ImageView ivScrollTop, LinearLayout emptyLayout, ImageView ivEmpty, TextView tvEmptyTitle, TextView tvEmptyDesc, RelativeLayout rlAddBtn, AnimatedScaleImageView addButton, FrameLayout adContainer) {
    super(root, 0, component);
    this.clContent = clContent;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.tvTitle = tvTitle;
    this.tvCount = tvCount;
    this.editTopView = editTopView;
    this.rvMedia = rvMedia;
    this.ivScrollTop = ivScrollTop;
    this.emptyLayout = emptyLayout;
    this.ivEmpty = ivEmpty;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvEmptyDesc = tvEmptyDesc;
    this.rlAddBtn = rlAddBtn;
    this.addButton = addButton;
    this.adContainer = adContainer;
  }

  /** The binding of an inflated media_list layout: its views are found by id. */
  public static MediaListBinding bind(View root) {
    return new Impl(root);
  }

  static final class Impl extends MediaListBinding {
    private long dirtyFlags;

    Impl(View root) {
      // The ids come from the albumhelper app's R class, so the root passed to bind must carry
      // those ids. findViewById yields null for an id it can't find, and the cast keeps that null.
      // A view of another type makes the cast throw ClassCastException.
      super(null, root, (ConstraintLayout) root.findViewById(com.brisafen.albumhelper.R.id.clContent), (ImageView) root.findViewById(com.brisafen.albumhelper.R.id.ivBack), (ImageView) root.findViewById(com.brisafen.albumhelper.R.id.ivMore), (TextView) root.findViewById(com.brisafen.albumhelper.R.id.tvTitle), (TextView) root.findViewById(com.brisafen.albumhelper.R.id.tvCount), (CommonEditTopView) root.findViewById(com.brisafen.albumhelper.R.id.editTopView), (FastScrollRecyclerView) root.findViewById(com.brisafen.albumhelper.R.id.rvMedia), (ImageView) root.findViewById(com.brisafen.albumhelper.R.id.ivScrollTop), (LinearLayout) root.findViewById(com.brisafen.albumhelper.R.id.emptyLayout), (ImageView) root.findViewById(com.brisafen.albumhelper.R.id.ivEmpty), (TextView) root.findViewById(com.brisafen.albumhelper.R.id.tvEmptyTitle), (TextView) root.findViewById(com.brisafen.albumhelper.R.id.tvEmptyDesc), (RelativeLayout) root.findViewById(com.brisafen.albumhelper.R.id.rlAddBtn), (AnimatedScaleImageView) root.findViewById(com.brisafen.albumhelper.R.id.addButton), (FrameLayout) root.findViewById(com.brisafen.albumhelper.R.id.adContainer));
      // -1L has every bit set, so G0 reports pending work right after construction. Only E0 makes
      // it false.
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
    // K0 is called after the lock is released, so it runs without holding this binding's monitor.
    K0();
    }
  }
}
