/*
 * Concrete binding of the media list screen: it hands every view to MediaListBinding, which stores
 * them. It adds only the dirtyFlags bookkeeping, which its three overrides read and write under
 * the object's own lock.
 */
package app.binding;

import android.util.SparseIntArray;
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

/** The binding of media_list_activity, whose views are all found by their binding tags. */
public final class MediaListActivityBinding extends MediaListBinding {

  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * Zero means nothing is pending; H0 sets it to 1 and E0 sets it back to 0.
   */
  public long dirtyFlags;

  public MediaListActivityBinding(androidx.databinding.DataBindingComponent component, View root,
      FrameLayout bannerContainer, ConstraintLayout rootLayout, CommonEditTopView editTopView,
      CommonSearchTopView searchTopView, RtlImageView ivBack, ImageView emptyIcon,
      AlphaImageView ivAction, AlphaImageView ivScrollTop, AlphaImageView ivSearch,
      LinearLayout emptyLayout, RelativeLayout rlTop, FastScrollRecyclerView recyclerView,
      TextView emptySubtitle, TextView emptyTitle, TextView tvCount, RtlTextView tvTitle,
      View divider) {
    // Arguments go to the superclass in the order they arrive, so views of one shared type, such
    // as the three AlphaImageViews, are told apart by position alone.
    super(component, root, bannerContainer, rootLayout, editTopView, searchTopView, ivBack,
        emptyIcon, ivAction, ivScrollTop, ivSearch, emptyLayout, rlTop, recyclerView, emptySubtitle,
        emptyTitle, tvCount, tvTitle, divider);
  }

  @Override
  public final void E0() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean G0() {
    // Reads the flags under the same lock that E0 and H0 write under, so a check never overlaps a
    // write of the 64-bit field.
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
