/*
 * Maps this module's layout resource ids to binding objects that are built by hand, one case per
 * layout. A static table turns each R.layout id into a case number from 1 to 20. b reads that
 * number and checks the root view's string tag against the one expected for the layout. It then
 * takes the child views out of the Object array returned by ViewDataBinding.J0 and passes them to
 * the matching binding constructor, and each binding goes through the same short list of setup
 * steps before it is returned. getLayoutId works the other way, from a tag string to a layout id
 * through LayoutIdLookup.sKeys. collectDependencies returns nine mappers from other packages, and
 * c handles the multi-view entry point.
 */
package com.brisafen.home;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.brisafen.common.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.brisafen.common.view.CommonEditTopView;
import com.brisafen.common.view.CommonSearchTopView;
import com.brisafen.common.view.CustomRecyclerView;
import com.brisafen.common.view.CustomTextView;
import com.brisafen.common.view.MoveRelativeLayout;
import com.brisafen.common.view.VipBarView;
import com.brisafen.home.ui.view.AnimProgressBar;

import frame.view.InterceptViewPager;
import frame.view.RtlAutoCompleteTextView;
import frame.view.RtlEditView;
import frame.view.RtlImageView;
import frame.view.RtlTextView;
import frame.view.ScreenScaleFrameLayout;
import frame.view.alpha.AlphaImageView;
import frame.view.alpha.AlphaLinearLayout;
import frame.view.alpha.AlphaSelfLinearLayout;
import frame.view.check.CheckImageView;

import java.util.ArrayList;
import java.util.List;

import lookup.LayoutIdLookup;

import app.binding.PlanOptionsBinding;
import app.binding.ItemSettingsBinding;
import app.binding.MainLayoutBinding;
import app.binding.DrawerMenuBinding;
import app.binding.ListItemBinding;
import app.binding.SearchBinding;
import app.binding.SettingsBinding;
import app.binding.HomeBinding;
import app.binding.SwitchLayoutBindingImpl;
import app.binding.ProgressItemBindingImpl;
import app.binding.SettingItemBindingImpl;
import app.binding.AlphaRowsBindingImpl;
import app.binding.HomeToolbarBindingImpl;
import app.binding.SearchListBindingImpl;
import app.binding.VipCardBindingImpl;
import app.binding.HomeLayoutRecommendBinding;
import app.binding.HomeMediaMorePopupBinding;
import app.binding.LayoutItemRecommendBinding;
import app.binding.MediaListActivityBinding;
import app.binding.ProfileBinding;

/**
 * Overrides the androidx DataBinderMapper entry points. The instance holds no state of its own, so
 * every lookup goes through the static layoutIds table below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants are declared out of numeric order, but only their values matter. switch labels
   * compare values, so about_activity owns 1 even though its constant is declared third. Each
   * value must stay unique and above zero, because b treats 0 as "not mapped here".
   */
  private static final int LAYOUT_ACTIVITYHOME = 2;

  private static final int LAYOUT_ACTIVITYSETTING = 3;

  private static final int LAYOUT_ALBUMABOUTACTIVITY = 1;

  private static final int LAYOUT_CHATACTIVITY = 4;

  private static final int LAYOUT_DEVELOPACTIVITY = 5;

  private static final int LAYOUT_HOMEDIALOGMORE = 6;

  private static final int LAYOUT_HOMELAYOUTALBUM = 7;

  private static final int LAYOUT_HOMELAYOUTMEDIA = 8;

  private static final int LAYOUT_HOMELAYOUTPLAY = 9;

  private static final int LAYOUT_HOMELAYOUTRECOMMEND = 10;

  private static final int LAYOUT_HOMEMEDIAMOREPOPUP = 11;

  private static final int LAYOUT_LAYOUTITEMRECOMMEND = 12;

  private static final int LAYOUT_MEDIALISTACTIVITY = 13;

  private static final int LAYOUT_MEDIALISTDIALOGMORE = 14;

  private static final int LAYOUT_MEDIAOPTIONLAYOUT = 15;

  private static final int LAYOUT_PREVIEWACTIVITY = 16;

  private static final int LAYOUT_PREVIEWMOREPOPUP = 17;

  private static final int LAYOUT_RECOMMENDMOREDIALOG = 18;

  private static final int LAYOUT_RECOMMENDSEARCHACTIVITY = 19;

  private static final int LAYOUT_THEMECHOOSEDIALOG = 20;

  /**
   * The key is an R.layout id and the value is a LAYOUT_ case number. The capacity of 20 matches
   * the twenty puts below. A get for a key that was never put returns 0, which is why no case
   * number may be 0.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(20);

  static {
    // Runs once when the class loads, so the table is full before any b or c call. Adding a layout
    // takes three matching edits: a constant, a put here and a case in b. If the put is missing, b
    // falls through to its final return null for that layout and raises no error.
    layoutIds.put(R.layout.about_activity, LAYOUT_ALBUMABOUTACTIVITY);
    layoutIds.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    layoutIds.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutIds.put(R.layout.chat_activity, LAYOUT_CHATACTIVITY);
    layoutIds.put(R.layout.develop_activity, LAYOUT_DEVELOPACTIVITY);
    layoutIds.put(R.layout.home_dialog_more, LAYOUT_HOMEDIALOGMORE);
    layoutIds.put(R.layout.home_layout_album, LAYOUT_HOMELAYOUTALBUM);
    layoutIds.put(R.layout.home_layout_media, LAYOUT_HOMELAYOUTMEDIA);
    layoutIds.put(R.layout.home_layout_play, LAYOUT_HOMELAYOUTPLAY);
    layoutIds.put(R.layout.home_layout_recommend, LAYOUT_HOMELAYOUTRECOMMEND);
    layoutIds.put(R.layout.home_media_more_popup, LAYOUT_HOMEMEDIAMOREPOPUP);
    layoutIds.put(R.layout.layout_item_recommend, LAYOUT_LAYOUTITEMRECOMMEND);
    layoutIds.put(R.layout.media_list_activity, LAYOUT_MEDIALISTACTIVITY);
    layoutIds.put(R.layout.media_list_dialog_more, LAYOUT_MEDIALISTDIALOGMORE);
    layoutIds.put(R.layout.media_option_layout, LAYOUT_MEDIAOPTIONLAYOUT);
    layoutIds.put(R.layout.preview_activity, LAYOUT_PREVIEWACTIVITY);
    layoutIds.put(R.layout.preview_more_popup, LAYOUT_PREVIEWMOREPOPUP);
    layoutIds.put(R.layout.recommend_more_dialog, LAYOUT_RECOMMENDMOREDIALOG);
    layoutIds.put(R.layout.recommend_search_activity, LAYOUT_RECOMMENDSEARCHACTIVITY);
    layoutIds.put(R.layout.theme_choose_dialog, LAYOUT_THEMECHOOSEDIALOG);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.common.player.DataBinderMapperImpl());
    result.add(new com.brinelin.image.DataBinderMapperImpl());
    result.add(new com.brisafen.album.DataBinderMapperImpl());
    result.add(new com.brisafen.common.DataBinderMapperImpl());
    result.add(new com.brisafen.gallery.DataBinderMapperImpl());
    result.add(new com.brisafen.secret.DataBinderMapperImpl());
    result.add(new com.callevex.collage.DataBinderMapperImpl());
    result.add(new com.callevex.removebg.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding b(int layoutId, View view) {
    // Worked example: R.layout.activity_home maps to 2 and lands in the LAYOUT_ACTIVITYHOME case.
    // An id that was never put into layoutIds yields 0, skips the whole block and reaches the
    // final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once from the root that was passed in. Each case compares it against its
      // own literal.
      final Object tag = view.getTag();
      // A null tag fails with RuntimeException before any case runs. A non-null tag that does not
      // match fails later, inside its case, with IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so control leaves the switch only for a
      // number outside 1 to 20, and the table never holds such a number.
      switch(localizedLayoutId) {
        case  LAYOUT_ALBUMABOUTACTIVITY: {
          // equals is called on the literal, so a tag of any type can be compared without a cast.
          // Only the "_0" form of the tag is accepted for each layout.
          if ("layout/about_activity_0".equals(tag)) {
            Object ids = ProfileBinding.viewIds;
            // J0 receives the root, a slot count, null and the class's id table. The count 8 is
            // one more than the highest slot read below, 7. Slots are read by fixed index, so each
            // index must match the position J0 gives the view.
            Object[] bindings = ViewDataBinding.J0(view, 8, null, ProfileBinding.viewIds);
            RtlImageView view1 = (RtlImageView) bindings[2];
            ImageView view2 = (ImageView) bindings[4];
            RelativeLayout layout = (RelativeLayout) bindings[1];
            CustomTextView view3 = (CustomTextView) bindings[7];
            CustomTextView view4 = (CustomTextView) bindings[5];
            TextView view5 = (TextView) bindings[3];
            CustomTextView view6 = (CustomTextView) bindings[6];
            // Constructor arguments are positional. Several slots share a type, so swapping two
            // same-typed arguments still compiles but wires the wrong view. The first argument is
            // null and the second is the root that was passed in.
            ProfileBinding binding = new ProfileBinding(null, view, view1, layout, view3, view5, view6);
            // -1L sets all 64 bits of the binding's dirtyFlags. Every case built from slots sets
            // it right after the constructor and before H0.
            binding.dirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            // L0 is given the root and H0 follows as the last step before the return. This order
            // holds in every slot-built case except the four that call setTag with the binding in
            // place of L0.
            binding.L0(view);
            binding.H0();
            return binding;
          }
          throw new IllegalArgumentException("The tag for about_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            Object ids = HomeBinding.viewIds;
            // 19 slots, numbered 0 to 18. The cast types below must match the views at those
            // positions in activity_home.
            Object[] bindings = ViewDataBinding.J0(view, 19, null, HomeBinding.viewIds);
            FrameLayout layout = (FrameLayout) bindings[1];
            AppCompatImageView view1 = (AppCompatImageView) bindings[14];
            AppCompatImageView view2 = (AppCompatImageView) bindings[6];
            AppCompatImageView view3 = (AppCompatImageView) bindings[4];
            AppCompatImageView view4 = (AppCompatImageView) bindings[11];
            AppCompatImageView view5 = (AppCompatImageView) bindings[8];
            LinearLayout layout1 = (LinearLayout) bindings[2];
            LinearLayout layout2 = (LinearLayout) bindings[5];
            LinearLayout layout3 = (LinearLayout) bindings[3];
            LinearLayout layout4 = (LinearLayout) bindings[10];
            LinearLayout layout5 = (LinearLayout) bindings[7];
            LinearLayout layout6 = (LinearLayout) bindings[15];
            MoveRelativeLayout layout7 = (MoveRelativeLayout) bindings[13];
            Space space = (Space) bindings[12];
            Space space1 = (Space) bindings[9];
            TextView view6 = (TextView) bindings[16];
            TextView view7 = (TextView) bindings[17];
            TextView view8 = (TextView) bindings[18];
            // layout1 is read from slot 2 but goes last in the argument list, after the three
            // TextViews. An argument's position follows the constructor's parameter list, not the
            // slot number.
            HomeBinding binding = new HomeBinding(null, view, layout, view1, view2, view3, view4, view5, layout2, layout3,
                layout4, layout5, layout7, space, space1, view6, view7, view8, layout1);
            binding.dirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            binding.L0(view);
            binding.H0();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            Object ids = SwitchLayoutBindingImpl.viewIdMap;
            // This binding class exposes its id table as viewIdMap, where some others use viewIds
            // or viewsWithIds. Each case reads whichever field its class declares. The count is
            // 28, for slots 0 to 27.
            Object[] bindings = ViewDataBinding.J0(view, 28, null, SwitchLayoutBindingImpl.viewIdMap);
            ConstraintLayout layout = (ConstraintLayout) bindings[1];
            FrameLayout layout1 = (FrameLayout) bindings[7];
            AppCompatImageView view1 = (AppCompatImageView) bindings[10];
            RtlImageView view2 = (RtlImageView) bindings[2];
            AppCompatImageView view3 = (AppCompatImageView) bindings[14];
            AppCompatImageView view4 = (AppCompatImageView) bindings[6];
            AlphaSelfLinearLayout layout2 = (AlphaSelfLinearLayout) bindings[26];
            LinearLayout layout3 = (LinearLayout) bindings[23];
            LinearLayout layout4 = (LinearLayout) bindings[12];
            LinearLayout layout5 = (LinearLayout) bindings[13];
            AlphaSelfLinearLayout layout6 = (AlphaSelfLinearLayout) bindings[27];
            AlphaSelfLinearLayout layout7 = (AlphaSelfLinearLayout) bindings[19];
            LinearLayout layout8 = (LinearLayout) bindings[4];
            AlphaSelfLinearLayout layout9 = (AlphaSelfLinearLayout) bindings[20];
            AlphaSelfLinearLayout layout10 = (AlphaSelfLinearLayout) bindings[16];
            AlphaSelfLinearLayout layout11 = (AlphaSelfLinearLayout) bindings[25];
            AlphaSelfLinearLayout layout12 = (AlphaSelfLinearLayout) bindings[22];
            AlphaSelfLinearLayout layout13 = (AlphaSelfLinearLayout) bindings[24];
            LinearLayout layout14 = (LinearLayout) bindings[21];
            RelativeLayout layout15 = (RelativeLayout) bindings[9];
            RelativeLayout layout16 = (RelativeLayout) bindings[5];
            SwitchCompat compat = (SwitchCompat) bindings[11];
            SwitchCompat compat1 = (SwitchCompat) bindings[8];
            RtlImageView view5 = (RtlImageView) bindings[18];
            RtlTextView view6 = (RtlTextView) bindings[17];
            RtlTextView view7 = (RtlTextView) bindings[15];
            RtlTextView view8 = (RtlTextView) bindings[3];
            // Twenty views follow null and the root. Their order must track
            // SwitchLayoutBindingImpl's constructor exactly, and the two SwitchCompat slots, 11
            // and 8, are a same-typed pair that is easy to swap by mistake.
            SwitchLayoutBindingImpl binding = new SwitchLayoutBindingImpl(null, view, layout, layout1, view2, layout2,
                layout5, layout6, layout7, layout9, layout10, layout11, layout12, layout13, layout14, layout16, compat,
                compat1, view6, view7);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.L0(view);
            binding.H0();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATACTIVITY: {
          if ("layout/chat_activity_0".equals(tag)) {
            Object ids = ProgressItemBindingImpl.viewIdMap;
            // 13 slots, 0 to 12.
            Object[] bindings = ViewDataBinding.J0(view, 13, null, ProgressItemBindingImpl.viewIdMap);
            LinearLayout layout = (LinearLayout) bindings[6];
            FrameLayout layout1 = (FrameLayout) bindings[5];
            RtlImageView view1 = (RtlImageView) bindings[2];
            ImageView view2 = (ImageView) bindings[10];
            AppCompatImageView view3 = (AppCompatImageView) bindings[7];
            LinearLayout layout2 = (LinearLayout) bindings[9];
            RelativeLayout layout3 = (RelativeLayout) bindings[1];
            AnimProgressBar bar = (AnimProgressBar) bindings[8];
            TextView view4 = (TextView) bindings[11];
            TextView view5 = (TextView) bindings[12];
            TextView view6 = (TextView) bindings[3];
            // Slot 4 is cast only to View, so any view type at that position is accepted.
            View view7 = (View) bindings[4];
            ProgressItemBindingImpl binding = new ProgressItemBindingImpl(null, view, layout, layout1, view1, view3,
                layout2, bar, view5, view6, view7);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.L0(view);
            binding.H0();
            return binding;
          }
          throw new IllegalArgumentException("The tag for chat_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVELOPACTIVITY: {
          if ("layout/develop_activity_0".equals(tag)) {
            Object ids = SettingItemBindingImpl.viewIdMap;
            // 11 slots, 0 to 10.
            Object[] bindings = ViewDataBinding.J0(view, 11, null, SettingItemBindingImpl.viewIdMap);
            RtlImageView view1 = (RtlImageView) bindings[2];
            LinearLayout layout = (LinearLayout) bindings[1];
            RelativeLayout layout1 = (RelativeLayout) bindings[9];
            RelativeLayout layout2 = (RelativeLayout) bindings[8];
            RelativeLayout layout3 = (RelativeLayout) bindings[10];
            RelativeLayout layout4 = (RelativeLayout) bindings[7];
            RelativeLayout layout5 = (RelativeLayout) bindings[6];
            SwitchCompat compat = (SwitchCompat) bindings[5];
            SwitchCompat compat1 = (SwitchCompat) bindings[4];
            TextView view2 = (TextView) bindings[3];
            SettingItemBindingImpl binding = new SettingItemBindingImpl(null, view, view1, layout, layout1, layout2,
                layout3, layout4, layout5, compat, compat1, view2);
            binding.dirtyFlags = -1L;
            ((ScrollView) bindings[0]).setTag(null);
            binding.L0(view);
            binding.H0();
            return binding;
          }
          throw new IllegalArgumentException("The tag for develop_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEDIALOGMORE: {
          if ("layout/home_dialog_more_0".equals(tag)) {
            Object ids = AlphaRowsBindingImpl.viewIdMap;
            // 11 slots. Slots 1 to 8 are all AlphaSelfLinearLayout, and their constructor order is
            // not slot order, so the mapping must be kept by hand.
            Object[] bindings = ViewDataBinding.J0(view, 11, null, AlphaRowsBindingImpl.viewIdMap);
            MaterialCardView view1 = (MaterialCardView) bindings[9];
            FrameLayout layout = (FrameLayout) bindings[10];
            AlphaSelfLinearLayout layout1 = (AlphaSelfLinearLayout) bindings[4];
            AlphaSelfLinearLayout layout2 = (AlphaSelfLinearLayout) bindings[6];
            AlphaSelfLinearLayout layout3 = (AlphaSelfLinearLayout) bindings[5];
            AlphaSelfLinearLayout layout4 = (AlphaSelfLinearLayout) bindings[2];
            AlphaSelfLinearLayout layout5 = (AlphaSelfLinearLayout) bindings[8];
            AlphaSelfLinearLayout layout6 = (AlphaSelfLinearLayout) bindings[3];
            AlphaSelfLinearLayout layout7 = (AlphaSelfLinearLayout) bindings[7];
            AlphaSelfLinearLayout layout8 = (AlphaSelfLinearLayout) bindings[1];
            AlphaRowsBindingImpl binding = new AlphaRowsBindingImpl(null, view, layout, layout1, layout2, layout3,
                layout4, layout5, layout6, layout7, layout8);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.L0(view);
            binding.H0();
            return binding;
          }
          throw new IllegalArgumentException("The tag for home_dialog_more is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELAYOUTALBUM: {
          if ("layout/home_layout_album_0".equals(tag)) {
            Object ids = HomeToolbarBindingImpl.viewIdMap;
            // 22 slots, 0 to 21. Unlike most cases, slot 0 is read here as layout2 and passed to
            // the constructor, and it is not cast again at the tag-clearing step.
            Object[] bindings = ViewDataBinding.J0(view, 22, null, HomeToolbarBindingImpl.viewIdMap);
            ScreenScaleFrameLayout layout = (ScreenScaleFrameLayout) bindings[17];
            AppBarLayout layout1 = (AppBarLayout) bindings[12];
            Barrier barrier = (Barrier) bindings[10];
            ConstraintLayout layout2 = (ConstraintLayout) bindings[0];
            ConstraintLayout layout3 = (ConstraintLayout) bindings[13];
            CommonEditTopView view1 = (CommonEditTopView) bindings[8];
            CommonSearchTopView view2 = (CommonSearchTopView) bindings[9];
            FrameLayout layout4 = (FrameLayout) bindings[18];
            CoordinatorLayout layout5 = (CoordinatorLayout) bindings[11];
            AlphaImageView view3 = (AlphaImageView) bindings[6];
            AlphaImageView view4 = (AlphaImageView) bindings[7];
            AlphaImageView view5 = (AlphaImageView) bindings[21];
            AlphaLinearLayout layout6 = (AlphaLinearLayout) bindings[14];
            AlphaLinearLayout layout7 = (AlphaLinearLayout) bindings[16];
            AlphaLinearLayout layout8 = (AlphaLinearLayout) bindings[15];
            LinearLayout layout9 = (LinearLayout) bindings[1];
            FastScrollRecyclerView view6 = (FastScrollRecyclerView) bindings[20];
            SwipeRefreshLayout layout10 = (SwipeRefreshLayout) bindings[19];
            TextView view7 = (TextView) bindings[3];
            TextView view8 = (TextView) bindings[4];
            TextView view9 = (TextView) bindings[5];
            View view10 = (View) bindings[2];
            // The binding receives the views as constructor arguments, and later steps reach views
            // through fields such as contentLayout.
            HomeToolbarBindingImpl binding = new HomeToolbarBindingImpl(null, view, layout1, layout2, layout3, view1,
                view2, layout4, view3, view4, view5, layout6, layout7, layout8, layout9, view6, layout10, view7, view8,
                view9, view10);
            binding.dirtyFlags = -1L;
            // The tag is cleared through the binding's contentLayout field, not by casting slot 0.
            // This is one of four cases shaped this way.
            binding.contentLayout.setTag(null);
            // Stores the binding on the passed root under the integer key given here, using
            // View.setTag(int, Object). A later getTag with the same key on that view returns this
            // binding. No L0 call is made in this case.
            view.setTag(2131362060, binding);
            // H0 still runs last, after the keyed setTag, just as it follows L0 in the other
            // cases.
            binding.H0();
            return binding;
          }
          throw new IllegalArgumentException("The tag for home_layout_album is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELAYOUTMEDIA: {
          if ("layout/home_layout_media_0".equals(tag)) {
            Object ids = SearchListBindingImpl.viewIdMap;
            // 10 slots, 0 to 9.
            Object[] bindings = ViewDataBinding.J0(view, 10, null, SearchListBindingImpl.viewIdMap);
            AppBarLayout layout = (AppBarLayout) bindings[2];
            CoordinatorLayout layout1 = (CoordinatorLayout) bindings[1];
            RtlEditView view1 = (RtlEditView) bindings[4];
            AlphaImageView view2 = (AlphaImageView) bindings[7];
            AlphaImageView view3 = (AlphaImageView) bindings[6];
            AppCompatImageView view4 = (AppCompatImageView) bindings[3];
            AlphaImageView view5 = (AlphaImageView) bindings[5];
            RecyclerView view6 = (RecyclerView) bindings[9];
            SwipeRefreshLayout layout2 = (SwipeRefreshLayout) bindings[8];
            SearchListBindingImpl binding = new SearchListBindingImpl(null, view, layout1, view1, view2, view3, view5,
                view6, layout2);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.L0(view);
            binding.H0();
            return binding;
          }
          throw new IllegalArgumentException("The tag for home_layout_media is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELAYOUTPLAY: {
          if ("layout/home_layout_play_0".equals(tag)) {
            Object ids = VipCardBindingImpl.viewIdMap;
            // 15 slots, 0 to 14. The four Space slots, 3, 5, 7 and 9, sit between the
            // MaterialCardView slots.
            Object[] bindings = ViewDataBinding.J0(view, 15, null, VipCardBindingImpl.viewIdMap);
            MaterialCardView view1 = (MaterialCardView) bindings[11];
            MaterialCardView view2 = (MaterialCardView) bindings[6];
            MaterialCardView view3 = (MaterialCardView) bindings[4];
            MaterialCardView view4 = (MaterialCardView) bindings[8];
            FrameLayout layout = (FrameLayout) bindings[14];
            TextView view5 = (TextView) bindings[1];
            LinearLayout layout1 = (LinearLayout) bindings[2];
            LinearLayout layout2 = (LinearLayout) bindings[10];
            LinearLayout layout3 = (LinearLayout) bindings[13];
            Space space = (Space) bindings[5];
            Space space1 = (Space) bindings[9];
            Space space2 = (Space) bindings[7];
            Space space3 = (Space) bindings[3];
            VipBarView view6 = (VipBarView) bindings[12];
            VipCardBindingImpl binding = new VipCardBindingImpl(null, view, view1, view2, view3, view4, layout, view5,
                layout2, layout3, view6);
            binding.dirtyFlags = -1L;
            ((NestedScrollView) bindings[0]).setTag(null);
            binding.L0(view);
            binding.H0();
            return binding;
          }
          throw new IllegalArgumentException("The tag for home_layout_play is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELAYOUTRECOMMEND: {
          if ("layout/home_layout_recommend_0".equals(tag)) {
            Object ids = HomeLayoutRecommendBinding.viewsWithIds;
            // 12 slots, 0 to 11. This binding class exposes its table as viewsWithIds.
            Object[] bindings = ViewDataBinding.J0(view, 12, null, HomeLayoutRecommendBinding.viewsWithIds);
            ConstraintLayout layout = (ConstraintLayout) bindings[0];
            RelativeLayout layout1 = (RelativeLayout) bindings[10];
            FrameLayout layout2 = (FrameLayout) bindings[1];
            ImageView view1 = (ImageView) bindings[5];
            AppCompatImageView view2 = (AppCompatImageView) bindings[11];
            ImageView view3 = (ImageView) bindings[3];
            LinearLayout layout3 = (LinearLayout) bindings[8];
            ConstraintLayout layout4 = (ConstraintLayout) bindings[2];
            SwipeRefreshLayout layout5 = (SwipeRefreshLayout) bindings[6];
            CustomRecyclerView view4 = (CustomRecyclerView) bindings[7];
            TextView view5 = (TextView) bindings[9];
            RtlTextView view6 = (RtlTextView) bindings[4];
            HomeLayoutRecommendBinding binding = new HomeLayoutRecommendBinding(null, view, layout, layout1, layout2,
                view1, view2, view3, layout3, layout5, view4, view5, view6);
            binding.dirtyFlags = -1L;
            // Cleared through rootLayout, followed by the same keyed setTag as in the
            // home_layout_album case.
            binding.rootLayout.setTag(null);
            // The same integer key is used in all four cases that store the binding on the root. A
            // change to it must be made in every one.
            view.setTag(2131362060, binding);
            binding.H0();
            return binding;
          }
          throw new IllegalArgumentException("The tag for home_layout_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEMEDIAMOREPOPUP: {
          if ("layout/home_media_more_popup_0".equals(tag)) {
            Object ids = HomeMediaMorePopupBinding.viewsWithIds;
            // 3 slots: the root at 0 and two AlphaSelfLinearLayout at 1 and 2.
            Object[] bindings = ViewDataBinding.J0(view, 3, null, HomeMediaMorePopupBinding.viewsWithIds);
            AlphaSelfLinearLayout layout = (AlphaSelfLinearLayout) bindings[2];
            AlphaSelfLinearLayout layout1 = (AlphaSelfLinearLayout) bindings[1];
            HomeMediaMorePopupBinding binding = new HomeMediaMorePopupBinding(null, view, layout, layout1);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.L0(view);
            binding.H0();
            return binding;
          }
          throw new IllegalArgumentException("The tag for home_media_more_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMRECOMMEND: {
          if ("layout/layout_item_recommend_0".equals(tag)) {
            // Built straight from the root. No J0 slot array, dirtyFlags write, tag clearing, L0
            // or H0 call appears here, so any such setup is left to this constructor.
            return new LayoutItemRecommendBinding(view);
          }
          throw new IllegalArgumentException("The tag for layout_item_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_MEDIALISTACTIVITY: {
          if ("layout/media_list_activity_0".equals(tag)) {
            Object ids = MediaListActivityBinding.viewsWithIds;
            // 19 slots, 0 to 18. Slot 0 is read as layout1 and passed to the constructor.
            Object[] bindings = ViewDataBinding.J0(view, 19, null, MediaListActivityBinding.viewsWithIds);
            MaterialCardView view1 = (MaterialCardView) bindings[17];
            FrameLayout layout = (FrameLayout) bindings[18];
            Barrier barrier = (Barrier) bindings[9];
            ConstraintLayout layout1 = (ConstraintLayout) bindings[0];
            CommonEditTopView view2 = (CommonEditTopView) bindings[7];
            CommonSearchTopView view3 = (CommonSearchTopView) bindings[8];
            RtlImageView view4 = (RtlImageView) bindings[2];
            ImageView view5 = (ImageView) bindings[14];
            AlphaImageView view6 = (AlphaImageView) bindings[5];
            AlphaImageView view7 = (AlphaImageView) bindings[12];
            AlphaImageView view8 = (AlphaImageView) bindings[4];
            LinearLayout layout2 = (LinearLayout) bindings[13];
            RelativeLayout layout3 = (RelativeLayout) bindings[1];
            FastScrollRecyclerView view9 = (FastScrollRecyclerView) bindings[11];
            TextView view10 = (TextView) bindings[16];
            TextView view11 = (TextView) bindings[15];
            TextView view12 = (TextView) bindings[6];
            RtlTextView view13 = (RtlTextView) bindings[3];
            View view14 = (View) bindings[10];
            MediaListActivityBinding binding = new MediaListActivityBinding(null, view, layout, layout1, view2, view3,
                view4, view5, view6, view7, view8, layout2, layout3, view9, view10, view11, view12, view13, view14);
            binding.dirtyFlags = -1L;
            // Follows the keyed-tag pattern: the tag is cleared through rootLayout and the binding
            // is stored on the root, with no L0 call.
            binding.rootLayout.setTag(null);
            view.setTag(2131362060, binding);
            binding.H0();
            return binding;
          }
          throw new IllegalArgumentException("The tag for media_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MEDIALISTDIALOGMORE: {
          if ("layout/media_list_dialog_more_0".equals(tag)) {
            Object ids = PlanOptionsBinding.viewIds;
            // 13 slots, 0 to 12. Nine AlphaSelfLinearLayout share one type, so their argument
            // order needs care.
            Object[] bindings = ViewDataBinding.J0(view, 13, null, PlanOptionsBinding.viewIds);
            AppCompatImageView view1 = (AppCompatImageView) bindings[10];
            AppCompatImageView view2 = (AppCompatImageView) bindings[8];
            AlphaSelfLinearLayout layout = (AlphaSelfLinearLayout) bindings[12];
            AlphaSelfLinearLayout layout1 = (AlphaSelfLinearLayout) bindings[6];
            AlphaSelfLinearLayout layout2 = (AlphaSelfLinearLayout) bindings[5];
            AlphaSelfLinearLayout layout3 = (AlphaSelfLinearLayout) bindings[7];
            AlphaSelfLinearLayout layout4 = (AlphaSelfLinearLayout) bindings[3];
            AlphaSelfLinearLayout layout5 = (AlphaSelfLinearLayout) bindings[11];
            AlphaSelfLinearLayout layout6 = (AlphaSelfLinearLayout) bindings[1];
            AlphaSelfLinearLayout layout7 = (AlphaSelfLinearLayout) bindings[4];
            AlphaSelfLinearLayout layout8 = (AlphaSelfLinearLayout) bindings[2];
            TextView view3 = (TextView) bindings[9];
            PlanOptionsBinding binding = new PlanOptionsBinding(null, view, view1, view2, layout, layout1, layout2,
                layout3, layout4, layout5, layout6, layout7, layout8, view3);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.L0(view);
            binding.H0();
            return binding;
          }
          throw new IllegalArgumentException("The tag for media_list_dialog_more is invalid. Received: " + tag);
        }
        case  LAYOUT_MEDIAOPTIONLAYOUT: {
          if ("layout/media_option_layout_0".equals(tag)) {
            Object ids = ItemSettingsBinding.viewIds;
            // 4 slots, 0 to 3.
            Object[] bindings = ViewDataBinding.J0(view, 4, null, ItemSettingsBinding.viewIds);
            AlphaLinearLayout layout = (AlphaLinearLayout) bindings[3];
            AlphaLinearLayout layout1 = (AlphaLinearLayout) bindings[2];
            AlphaLinearLayout layout2 = (AlphaLinearLayout) bindings[1];
            // This constructor takes only the root, 0 and null. The slot views read above are not
            // among its arguments.
            ItemSettingsBinding binding = new ItemSettingsBinding(view, 0, null);
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.L0(view);
            binding.H0();
            return binding;
          }
          throw new IllegalArgumentException("The tag for media_option_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PREVIEWACTIVITY: {
          if ("layout/preview_activity_0".equals(tag)) {
            Object ids = MainLayoutBinding.viewIds;
            // 23 slots, 0 to 22, which is the largest set read in this method after
            // activity_setting's 28.
            Object[] bindings = ViewDataBinding.J0(view, 23, null, MainLayoutBinding.viewIds);
            MaterialCardView view1 = (MaterialCardView) bindings[21];
            FrameLayout layout = (FrameLayout) bindings[22];
            CheckImageView view2 = (CheckImageView) bindings[16];
            ConstraintLayout layout1 = (ConstraintLayout) bindings[8];
            MoveRelativeLayout layout2 = (MoveRelativeLayout) bindings[7];
            RtlImageView view3 = (RtlImageView) bindings[3];
            AlphaImageView view4 = (AlphaImageView) bindings[4];
            AlphaImageView view5 = (AlphaImageView) bindings[6];
            AlphaImageView view6 = (AlphaImageView) bindings[5];
            LinearLayout layout3 = (LinearLayout) bindings[9];
            LinearLayout layout4 = (LinearLayout) bindings[15];
            LinearLayout layout5 = (LinearLayout) bindings[14];
            LinearLayout layout6 = (LinearLayout) bindings[18];
            LinearLayout layout7 = (LinearLayout) bindings[17];
            LinearLayout layout8 = (LinearLayout) bindings[13];
            LinearLayout layout9 = (LinearLayout) bindings[12];
            LinearLayout layout10 = (LinearLayout) bindings[20];
            LinearLayout layout11 = (LinearLayout) bindings[19];
            LinearLayout layout12 = (LinearLayout) bindings[11];
            LinearLayout layout13 = (LinearLayout) bindings[10];
            LinearLayout layout14 = (LinearLayout) bindings[2];
            InterceptViewPager pager = (InterceptViewPager) bindings[1];
            // Twenty-two views follow null and the root. The InterceptViewPager from slot 1 is the
            // last argument, and the twelve LinearLayouts must stay in constructor order.
            MainLayoutBinding binding = new MainLayoutBinding(null, view, view1, layout, view2, layout1, layout2, view3,
                view4, view5, view6, layout3, layout4, layout5, layout6, layout7, layout8, layout9, layout10, layout11,
                layout12, layout13, layout14, pager);
            binding.dirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            binding.L0(view);
            binding.H0();
            return binding;
          }
          throw new IllegalArgumentException("The tag for preview_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PREVIEWMOREPOPUP: {
          if ("layout/preview_more_popup_0".equals(tag)) {
            Object ids = DrawerMenuBinding.viewIds;
            // 8 slots, 0 to 7. All seven children are AlphaSelfLinearLayout.
            Object[] bindings = ViewDataBinding.J0(view, 8, null, DrawerMenuBinding.viewIds);
            AlphaSelfLinearLayout layout = (AlphaSelfLinearLayout) bindings[5];
            AlphaSelfLinearLayout layout1 = (AlphaSelfLinearLayout) bindings[1];
            AlphaSelfLinearLayout layout2 = (AlphaSelfLinearLayout) bindings[4];
            AlphaSelfLinearLayout layout3 = (AlphaSelfLinearLayout) bindings[2];
            AlphaSelfLinearLayout layout4 = (AlphaSelfLinearLayout) bindings[7];
            AlphaSelfLinearLayout layout5 = (AlphaSelfLinearLayout) bindings[3];
            AlphaSelfLinearLayout layout6 = (AlphaSelfLinearLayout) bindings[6];
            DrawerMenuBinding binding = new DrawerMenuBinding(null, view, layout, layout1, layout2, layout3, layout4,
                layout5, layout6);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.L0(view);
            binding.H0();
            return binding;
          }
          throw new IllegalArgumentException("The tag for preview_more_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_RECOMMENDMOREDIALOG: {
          if ("layout/recommend_more_dialog_0".equals(tag)) {
            Object ids = ListItemBinding.viewIds;
            // 6 slots, 0 to 5.
            Object[] bindings = ViewDataBinding.J0(view, 6, null, ListItemBinding.viewIds);
            TextView view1 = (TextView) bindings[2];
            TextView view2 = (TextView) bindings[5];
            TextView view3 = (TextView) bindings[3];
            TextView view4 = (TextView) bindings[4];
            TextView view5 = (TextView) bindings[1];
            // Like the media_option_layout case, this constructor takes only the root, 0 and null.
            ListItemBinding binding = new ListItemBinding(view, 0, null);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.L0(view);
            binding.H0();
            return binding;
          }
          throw new IllegalArgumentException("The tag for recommend_more_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_RECOMMENDSEARCHACTIVITY: {
          if ("layout/recommend_search_activity_0".equals(tag)) {
            Object ids = SearchBinding.viewIds;
            // 7 slots, 0 to 6. Slot 0 is read as layout and passed to the constructor.
            Object[] bindings = ViewDataBinding.J0(view, 7, null, SearchBinding.viewIds);
            ConstraintLayout layout = (ConstraintLayout) bindings[0];
            ConstraintLayout layout1 = (ConstraintLayout) bindings[2];
            ConstraintLayout layout2 = (ConstraintLayout) bindings[1];
            ImageView view1 = (ImageView) bindings[5];
            ImageView view2 = (ImageView) bindings[3];
            TextView view3 = (TextView) bindings[6];
            RtlAutoCompleteTextView view4 = (RtlAutoCompleteTextView) bindings[4];
            SearchBinding binding = new SearchBinding(null, view, layout, view1, view2, view3, view4);
            binding.dirtyFlags = -1L;
            // The fourth keyed-tag case: the tag is cleared through rootLayout, the binding is
            // stored under the shared key, and H0 runs last.
            binding.rootLayout.setTag(null);
            view.setTag(2131362060, binding);
            binding.H0();
            return binding;
          }
          throw new IllegalArgumentException("The tag for recommend_search_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMECHOOSEDIALOG: {
          if ("layout/theme_choose_dialog_0".equals(tag)) {
            Object ids = SettingsBinding.viewIds;
            // 17 slots, 0 to 16.
            Object[] bindings = ViewDataBinding.J0(view, 17, null, SettingsBinding.viewIds);
            ConstraintLayout layout = (ConstraintLayout) bindings[7];
            ConstraintLayout layout1 = (ConstraintLayout) bindings[11];
            ConstraintLayout layout2 = (ConstraintLayout) bindings[3];
            LinearLayout layout3 = (LinearLayout) bindings[2];
            AppCompatImageView view1 = (AppCompatImageView) bindings[15];
            ImageView view2 = (ImageView) bindings[8];
            ImageView view3 = (ImageView) bindings[12];
            ImageView view4 = (ImageView) bindings[4];
            TextView view5 = (TextView) bindings[1];
            TextView view6 = (TextView) bindings[16];
            TextView view7 = (TextView) bindings[10];
            TextView view8 = (TextView) bindings[14];
            TextView view9 = (TextView) bindings[6];
            View view10 = (View) bindings[9];
            View view11 = (View) bindings[13];
            View view12 = (View) bindings[5];
            // Fifteen views follow null and the root. The three plain View slots, 9, 13 and 5, are
            // passed in that order, not in slot order.
            SettingsBinding binding = new SettingsBinding(null, view, layout, layout1, layout2, view1, view2, view3,
                view4, view6, view7, view8, view9, view10, view11, view12);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.L0(view);
            binding.H0();
            return binding;
          }
          throw new IllegalArgumentException("The tag for theme_choose_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds has no entry for layoutId, so that get returned 0. Every mapped
    // number has a case that returns or throws.
    return null;
  }

  @Override
  public final ViewDataBinding c(View[] views, int layoutId) {
    // An empty array returns null before the table is consulted, so views[0] below is never out of
    // range.
    if(views.length == 0) {
      return null;
    }
    // Uses the same lookup as b, where 0 means the layout is not mapped here.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A mapped layout whose first view has no tag throws RuntimeException, just as b does for a
      // single root.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null, whether or not the layout is mapped.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 without touching the lookup table.
    if (tag == null) {
      return 0;
    }
    // The stored value is cast to Integer, so an entry of another type would throw
    // ClassCastException here.
    Integer tmpVal = (Integer) LayoutIdLookup.sKeys.get(tag);
    // A key missing from sKeys gives null and is reported as 0. The same value is used throughout
    // this class to mean "no layout".
    return tmpVal == null ? 0 : tmpVal;
  }
}
