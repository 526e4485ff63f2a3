/*
 * Binds the main layout's twenty-two views besides the root by forwarding them, in the order
 * received, to PreviewBinding. These are a card, a body frame, a top bar ConstraintLayout, a
 * MoveRelativeLayout, five image views, twelve LinearLayouts and an InterceptViewPager.
 * Pending-update state lives in one long, dirtyFlags, which every method here touches only under
 * synchronized(this): H0 sets it to 1 and then calls K0, E0 resets it to 0, and G0 answers whether
 * it is non-zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.brisafen.common.view.MoveRelativeLayout;

import frame.view.InterceptViewPager;
import frame.view.RtlImageView;
import frame.view.alpha.AlphaImageView;
import frame.view.check.CheckImageView;

public final class MainLayoutBinding extends PreviewBinding {

  /**
   * Twenty-two fixed int keys mapped to the positions 1 through 22 in the static block below.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  public long dirtyFlags;

  static {
    viewIds.put(2131363345, 1);
    viewIds.put(2131362516, 2);
    viewIds.put(2131362269, 3);
    viewIds.put(2131362306, 4);
    viewIds.put(2131362347, 5);
    viewIds.put(2131362313, 6);
    viewIds.put(2131362082, 7);
    viewIds.put(2131361992, 8);
    viewIds.put(2131362402, 9);
    viewIds.put(2131362500, 10);
    viewIds.put(2131362499, 11);
    viewIds.put(2131362433, 12);
    viewIds.put(2131362432, 13);
    viewIds.put(2131362413, 14);
    viewIds.put(2131362412, 15);
    viewIds.put(2131361979, 16);
    viewIds.put(2131362429, 17);
    viewIds.put(2131362426, 18);
    viewIds.put(2131362459, 19);
    viewIds.put(2131362458, 20);
    viewIds.put(2131361864, 21);
    viewIds.put(2131361931, 22);
  }

  public MainLayoutBinding(
    androidx.databinding.DataBindingComponent component,
    View root,
    MaterialCardView cutView,
    FrameLayout bodyView,
    CheckImageView applyTextView,
    ConstraintLayout topbar,
    MoveRelativeLayout moveIcon,
    RtlImageView moveRegion,
    AlphaImageView moveTimeTextView,
    AlphaImageView moveDateTextView,
    AlphaImageView bodyNavigation,
    LinearLayout openEarlyStart,
    LinearLayout openEarlyEnd,
    LinearLayout openLateStart,
    LinearLayout openLateEnd,
    LinearLayout closeEarlyStart,
    LinearLayout closeEarlyEnd,
    LinearLayout closeLateStart,
    LinearLayout closeLateEnd,
    LinearLayout getOpenEarly,
    LinearLayout getOpenLate,
    LinearLayout getCloseEarly,
    LinearLayout getCloseLate,
    InterceptViewPager backIcon
  ) {
    // Argument order must match PreviewBinding's constructor exactly. Many parameters share a type
    // (twelve LinearLayouts, three AlphaImageViews), so swapping two of them still compiles and
    // binds the wrong views.
    super(component, root, cutView, bodyView, applyTextView, topbar, moveIcon, moveRegion, moveTimeTextView, moveDateTextView, bodyNavigation, openEarlyStart, openEarlyEnd, openLateStart, openLateEnd, closeEarlyStart, closeEarlyEnd, closeLateStart, closeLateEnd, getOpenEarly, getOpenLate, getCloseEarly, getCloseLate, backIcon);
  }

  @Override
  public final void E0() {
    synchronized (this) {
      dirtyFlags = 0L;
      return;
    }
  }

  @Override
  public final boolean G0() {
    synchronized (this) {
      // Any non-zero value counts as dirty, not just 1.
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void H0() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    K0();
  }

}
