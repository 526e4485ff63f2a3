/*
 * Holds the collage screen's views as final fields, from the root layout down to each tool tab's
 * container, icon and label. bind wraps the inflated root in Impl, which looks up every view by
 * id, casts it to its field's type and passes them in declaration order to the abstract
 * constructor. That constructor stores each one unchanged. Impl keeps a flag word under its own
 * lock: it starts with all bits set, E0 clears it, G0 reports whether it is nonzero, and H0 sets
 * it to 1 before calling K0.
 */
package databinding;

import com.callevex.collage.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import com.brisafen.common.view.VipLockView;
import com.callevex.collage.layout.CollageViewGroup;
import com.callevex.collage.view.BlurImageView;
import com.callevex.collage.view.ColorAbsorbView;
import frame.view.RtlImageView;
import frame.view.alpha.AlphaTextView;

/**
 * Views of the collage screen: the collage with its blurred background and colour picker, the title bar, the edit panel slots, the tool area and the five tool tabs.
 */
public abstract class CollageBinding extends androidx.databinding.i_2 {

  public final RelativeLayout rootLayout;

  /**
   * Typed only as ViewGroup, so the layout can change this container's class without touching this
   * binding.
   */
  public final ViewGroup clContent;

  public final CollageViewGroup collageView;

  public final BlurImageView blurView;

  public final ColorAbsorbView absorbView;

  public final RtlImageView ivCombineBack;

  public final TextView textView;

  public final AlphaTextView alphaTextView;

  public final VipLockView vipLockView;

  /**
   * Kept as a plain View. Its lookup has no cast, so any view class in the layout fits.
   */
  public final View proBadge;

  public final FrameLayout llAdLayout;

  public final LinearLayout llTools;

  public final FrameLayout flCoverTools;

  /**
   * editContainer and editMenuContainer are also plain ViewGroups, which leaves their concrete
   * layout classes open.
   */
  public final ViewGroup editContainer;

  public final ViewGroup editMenuContainer;

  /**
   * llLayout, ivLayout and tvLayout are the first of five tab triples: each tab has a
   * LinearLayout, an AppCompatImageView and a TextView. The ratio, background, margin and border
   * tabs follow the same pattern.
   */
  public final LinearLayout llLayout;

  public final AppCompatImageView ivLayout;

  public final TextView tvLayout;

  public final LinearLayout llRatio;

  public final AppCompatImageView ivRatio;

  public final TextView tvRatio;

  public final LinearLayout llBackground;

  public final AppCompatImageView ivBackground;

  public final TextView tvBackground;

  public final LinearLayout llMargin;

  public final AppCompatImageView ivMargin;

  public final TextView tvMargin;

  public final LinearLayout llBorder;

  public final AppCompatImageView ivBorder;

  public final TextView tvBorder;

  /**
   * Takes thirty views after the component and root, in the same order as the fields. If you add
   * or move a view, you must change the field, this list and Impl's call together, or the views
   * land in the wrong fields.
   */
  public CollageBinding(androidx.databinding.DataBindingComponent component, View root, RelativeLayout rootLayout, ViewGroup clContent, CollageViewGroup collageView, BlurImageView blurView, ColorAbsorbView absorbView, RtlImageView ivCombineBack, TextView textView, AlphaTextView alphaTextView, VipLockView vipLockView, View proBadge, FrameLayout llAdLayout, LinearLayout llTools, FrameLayout flCoverTools, ViewGroup editContainer, ViewGroup editMenuContainer, LinearLayout llLayout, AppCompatImageView ivLayout, TextView tvLayout, LinearLayout llRatio, AppCompatImageView ivRatio, TextView tvRatio, LinearLayout llBackground, AppCompatImageView ivBackground, TextView tvBackground, LinearLayout llMargin, AppCompatImageView ivMargin, TextView tvMargin, LinearLayout llBorder, AppCompatImageView ivBorder, TextView tvBorder) {
    super(root, 0, component);
    this.rootLayout = rootLayout;
    this.clContent = clContent;
    this.collageView = collageView;
    this.blurView = blurView;
    this.absorbView = absorbView;
    this.ivCombineBack = ivCombineBack;
    this.textView = textView;
    this.alphaTextView = alphaTextView;
    this.vipLockView = vipLockView;
    this.proBadge = proBadge;
    this.llAdLayout = llAdLayout;
    this.llTools = llTools;
    this.flCoverTools = flCoverTools;
    this.editContainer = editContainer;
    this.editMenuContainer = editMenuContainer;
    this.llLayout = llLayout;
    this.ivLayout = ivLayout;
    this.tvLayout = tvLayout;
    this.llRatio = llRatio;
    this.ivRatio = ivRatio;
    this.tvRatio = tvRatio;
    this.llBackground = llBackground;
    this.ivBackground = ivBackground;
    this.tvBackground = tvBackground;
    this.llMargin = llMargin;
    this.ivMargin = ivMargin;
    this.tvMargin = tvMargin;
    this.llBorder = llBorder;
    this.ivBorder = ivBorder;
    this.tvBorder = tvBorder;
  }

  /** The binding of an inflated activity_collage layout: its views are found by id. */
  public static CollageBinding bind(View root) {
    return new Impl(root);
  }

  static final class Impl extends CollageBinding {
    private long dirtyFlags;

    Impl(View root) {
      // A null component is passed. Every view except proBadge is cast. An id absent from the
      // layout gives a null field, and a view of another class than its cast throws
      // ClassCastException while the binding is being built.
      super(null, root, (RelativeLayout) root.findViewById(R.id.root_layout), (ViewGroup) root.findViewById(R.id.cl_content), (CollageViewGroup) root.findViewById(R.id.collage_view), (BlurImageView) root.findViewById(R.id.blur_view), (ColorAbsorbView) root.findViewById(R.id.absorb_view), (RtlImageView) root.findViewById(R.id.iv_combine_back), (TextView) root.findViewById(R.id.text_view), (AlphaTextView) root.findViewById(R.id.alpha_text_view), (VipLockView) root.findViewById(R.id.vip_lock_view), root.findViewById(R.id.pro_badge), (FrameLayout) root.findViewById(R.id.ll_ad_layout), (LinearLayout) root.findViewById(R.id.ll_tools), (FrameLayout) root.findViewById(R.id.fl_cover_tools), (ViewGroup) root.findViewById(R.id.edit_container), (ViewGroup) root.findViewById(R.id.edit_menu_container), (LinearLayout) root.findViewById(R.id.ll_layout), (AppCompatImageView) root.findViewById(R.id.iv_layout), (TextView) root.findViewById(R.id.tv_layout), (LinearLayout) root.findViewById(R.id.ll_ratio), (AppCompatImageView) root.findViewById(R.id.iv_ratio), (TextView) root.findViewById(R.id.tv_ratio), (LinearLayout) root.findViewById(R.id.ll_background), (AppCompatImageView) root.findViewById(R.id.iv_background), (TextView) root.findViewById(R.id.tv_background), (LinearLayout) root.findViewById(R.id.ll_margin), (AppCompatImageView) root.findViewById(R.id.iv_margin), (TextView) root.findViewById(R.id.tv_margin), (LinearLayout) root.findViewById(R.id.ll_border), (AppCompatImageView) root.findViewById(R.id.iv_border), (TextView) root.findViewById(R.id.tv_border));
      // -1L sets every bit, so G0 returns true until E0 first runs.
      dirtyFlags = -1L;
      setRootTag(root);
    }

    @Override
    public void E0() {
      synchronized (this) {
        // After the reset to 0, G0 returns false until H0 runs.
        dirtyFlags = 0L;
      }
    }

    @Override
    public boolean G0() {
      synchronized (this) {
        // Synchronizes on the same Impl instance as E0 and H0, so it never reads the word while
        // one of them is writing it.
        return dirtyFlags != 0L;
      }
    }

    @Override
    public void H0() {
      synchronized (this) {
        // Any earlier value is replaced with 1, which makes G0 true again. The lock is released
        // before K0 is called.
        dirtyFlags = 1L;
      }
      K0();
    }
  }
}
