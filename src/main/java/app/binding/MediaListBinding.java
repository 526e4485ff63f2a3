/*
 * Abstract holder for the seventeen views of a folder's media list, each a public final field set
 * once by the constructor. Subclasses such as MediaListActivityBinding supply the views and the
 * dirty-flag overrides.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brisafen.common.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.brisafen.common.view.CommonEditTopView;
import com.brisafen.common.view.CommonSearchTopView;

import frame.view.RtlImageView;
import frame.view.RtlTextView;
import frame.view.alpha.AlphaImageView;

/**
 * Holds the views of a folder's media list: the title bar with its buttons, the selection and
 * search bars, the list with its scroll-to-top button, the empty state and the banner container.
 */
public abstract class MediaListBinding extends androidx.databinding.i_2 {

  public final FrameLayout bannerContainer;

  public final ConstraintLayout rootLayout;

  public final CommonEditTopView editTopView;

  public final CommonSearchTopView searchTopView;

  public final RtlImageView ivBack;

  public final ImageView emptyIcon;

  /**
   * ivAction, ivScrollTop and ivSearch share one type and differ only by their place among the
   * constructor arguments, so callers must pass them in that order.
   */
  public final AlphaImageView ivAction;

  public final AlphaImageView ivScrollTop;

  public final AlphaImageView ivSearch;

  public final LinearLayout emptyLayout;

  public final RelativeLayout rlTop;

  public final FastScrollRecyclerView recyclerView;

  /**
   * emptySubtitle comes before emptyTitle among the arguments; keep that order, since both are
   * TextViews and a swap would not fail to compile.
   */
  public final TextView emptySubtitle;

  public final TextView emptyTitle;

  public final TextView tvCount;

  public final RtlTextView tvTitle;

  public final View divider;

  /**
   * Stores each argument as given with no null check, so a view missing from the layout becomes a
   * null field that fails only when it is used.
   */
  public MediaListBinding(androidx.databinding.DataBindingComponent component, View root,
      FrameLayout bannerContainer, ConstraintLayout rootLayout, CommonEditTopView editTopView,
      CommonSearchTopView searchTopView, RtlImageView ivBack, ImageView emptyIcon,
      AlphaImageView ivAction, AlphaImageView ivScrollTop, AlphaImageView ivSearch,
      LinearLayout emptyLayout, RelativeLayout rlTop, FastScrollRecyclerView recyclerView,
      TextView emptySubtitle, TextView emptyTitle, TextView tvCount, RtlTextView tvTitle,
      View divider) {
    // The root and the component reach the superclass before any field is assigned.
    super(root, 0, component);
    this.bannerContainer = bannerContainer;
    this.rootLayout = rootLayout;
    this.editTopView = editTopView;
    this.searchTopView = searchTopView;
    this.ivBack = ivBack;
    this.emptyIcon = emptyIcon;
    this.ivAction = ivAction;
    this.ivScrollTop = ivScrollTop;
    this.ivSearch = ivSearch;
    this.emptyLayout = emptyLayout;
    this.rlTop = rlTop;
    this.recyclerView = recyclerView;
    this.emptySubtitle = emptySubtitle;
    this.emptyTitle = emptyTitle;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.divider = divider;
  }
}
