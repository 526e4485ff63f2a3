package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brisafen.common.view.CustomRecyclerView;

import frame.view.RtlTextView;

/**
 * The recommend page: the search bar (search icon, the keyword, the clear icon), the result list
 * in its refresh layout, the empty and error views with the reload text, the loading image and
 * the hidden frame that web lookups run in. All views are found by their binding tags.
 */
public final class HomeLayoutRecommendBinding extends androidx.databinding.i_2 {

  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  public final ConstraintLayout rootLayout;

  public final ConstraintLayout clContent;

  public final RelativeLayout rlError;

  public final FrameLayout flHide;

  public final ImageView ivClear;

  public final AppCompatImageView loadingView;

  public final ImageView ivSearch;

  public final LinearLayout llEmpty;

  public final SwipeRefreshLayout refreshLayout;

  public final CustomRecyclerView recyclerView;

  public final TextView tvReload;

  public final RtlTextView tvSearch;

  public HomeLayoutRecommendBinding(androidx.databinding.DataBindingComponent component, View root,
      ConstraintLayout rootLayout, RelativeLayout rlError, FrameLayout flHide, ImageView ivClear,
      AppCompatImageView loadingView, ImageView ivSearch, LinearLayout llEmpty,
      SwipeRefreshLayout refreshLayout, CustomRecyclerView recyclerView, TextView tvReload,
      RtlTextView tvSearch) {
    super(root, 0, component);
    this.rootLayout = rootLayout;
    this.clContent = rootLayout;
    this.rlError = rlError;
    this.flHide = flHide;
    this.ivClear = ivClear;
    this.loadingView = loadingView;
    this.ivSearch = ivSearch;
    this.llEmpty = llEmpty;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tvReload = tvReload;
    this.tvSearch = tvSearch;
  }

  public long dirtyFlags;

  @Override
  public final void E0() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean G0() {
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public final void H0() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    K0();
  }
}
