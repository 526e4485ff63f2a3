/*
 * Turns an inflated view into its binding object, chosen by layout resource id. LAYOUT_CODES maps
 * each known layout id to a case number from 1 to 33. b looks that number up, checks the view's
 * plain tag against the expected "layout/<name>_0" string, and builds one binding class for that
 * layout, either from the view alone or from views read by index out of an array returned by
 * ViewDataBinding.J0. c takes an array of views but never builds a binding, and getLayoutId
 * resolves a string through ViewIdMap.ids. collectDependencies names one further mapper, and the
 * static block fills LAYOUT_CODES once, before any of these methods run.
 */
package com.brisafen.common;

import app.work.coroutine.LogFormat;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.brisafen.common.scaleview.ScaleCropRelativeLayout;

import frame.view.RtlEditView;
import frame.view.RtlImageView;
import frame.view.RtlTextView;
import frame.view.ScreenScaleFrameLayout;
import frame.view.alpha.AlphaImageView;
import frame.view.alpha.AlphaLinearLayout;
import frame.view.alpha.AlphaSelfLinearLayout;
import frame.view.alpha.AlphaSelfRelativeLayout;
import frame.view.alpha.AlphaTextView;
import frame.view.check.CheckImageView;
import frame.view.indicator.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.gallery.scope.ViewIdMap;

import app.ui.binding.CommonExitDialogBinding;
import app.ui.binding.ConfirmDialogBinding;
import app.ui.binding.DialogMediaPermissionBinding;
import app.ui.binding.DialogPermissionRejectBinding;
import app.ui.binding.DialogProgressBinding;
import app.ui.binding.DialogRewardBinding;
import app.ui.binding.DialogScoreBinding;
import app.ui.binding.DialogSubmitSuccessBinding;
import app.ui.binding.DialogSuccessTipsBinding;
import app.ui.binding.EditDialogBinding;
import app.ui.binding.EditMorePopupBinding;
import app.ui.binding.ExitHomeDialogBinding;
import app.ui.binding.FeedbackActivityBinding;
import app.ui.binding.GallerySetAsDialogBinding;
import app.ui.binding.HelperActivityBinding;
import app.ui.binding.HomeDialogColumnsBinding;
import app.ui.binding.HomeDialogSortBinding;
import app.ui.binding.LanguageDialogBinding;
import app.ui.binding.ImageTitleBinding;
import app.ui.binding.FrameLinearBinding;
import app.ui.binding.MainScreenBinding;
import app.ui.binding.ScreenTitleBinding;
import app.ui.binding.ConstraintFrameImageBinding;
import app.ui.binding.TextOnlyItemBinding;
import app.ui.binding.TextFrameItemBinding;
import app.ui.binding.ConstraintThreeFrameItemBinding;
import app.ui.binding.ScreenListBinding;
import app.ui.binding.AlphaLinearItemBinding;
import app.ui.binding.ConstraintSevenItemBinding;
import app.ui.binding.WallpaperActivityBinding;
import app.ui.binding.CommonSearchTopLayoutBinding;
import app.ui.binding.FiveTextLinearBinding;
import app.ui.binding.LinearTextItemBinding;

/**
 * Extends the data binding library's DataBinderMapper. Its only state is the static LAYOUT_CODES
 * table, so instances have no fields of their own, and every method reads that shared table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps each layout resource id to the index used in the binder switch below.
    public static final SparseIntArray LAYOUT_CODES = new SparseIntArray(33);

    static {
        // Keys are R.layout ids and values run from 1 to 33 with no gaps. The value 0 is never
        // used, because SparseIntArray.get returns 0 for a key that was never put, and b and c
        // treat 0 as an unknown layout. Adding a layout needs a put here with the next free
        // number, 34, and a matching case in b. Without the case, b would find a positive index,
        // match no case and fall out of the switch to return null.
        LAYOUT_CODES.put(R.layout.activity_permission, 1);
        LAYOUT_CODES.put(R.layout.activity_webview, 2);
        LAYOUT_CODES.put(R.layout.banner_self, 3);
        LAYOUT_CODES.put(R.layout.common_edit_top_layout, 4);
        LAYOUT_CODES.put(R.layout.common_exit_dialog, 5);
        LAYOUT_CODES.put(R.layout.common_search_top_layout, 6);
        LAYOUT_CODES.put(R.layout.confirm_dialog, 7);
        LAYOUT_CODES.put(R.layout.dialog_media_permission, 8);
        LAYOUT_CODES.put(R.layout.dialog_permission_reject, 9);
        LAYOUT_CODES.put(R.layout.dialog_progress, 10);
        LAYOUT_CODES.put(R.layout.dialog_reward, 11);
        LAYOUT_CODES.put(R.layout.dialog_score, 12);
        LAYOUT_CODES.put(R.layout.dialog_submit_success, 13);
        LAYOUT_CODES.put(R.layout.dialog_success_tips, 14);
        LAYOUT_CODES.put(R.layout.edit_dialog, 15);
        LAYOUT_CODES.put(R.layout.edit_more_popup, 16);
        LAYOUT_CODES.put(R.layout.exit_home_dialog, 17);
        LAYOUT_CODES.put(R.layout.feedback_activity, 18);
        LAYOUT_CODES.put(R.layout.gallery_set_as_dialog, 19);
        LAYOUT_CODES.put(R.layout.helper_activity, 20);
        LAYOUT_CODES.put(R.layout.home_dialog_columns, 21);
        LAYOUT_CODES.put(R.layout.home_dialog_sort, 22);
        LAYOUT_CODES.put(R.layout.language_dialog, 23);
        LAYOUT_CODES.put(R.layout.language_layout_item, 24);
        LAYOUT_CODES.put(R.layout.layout_item_advert, 25);
        LAYOUT_CODES.put(R.layout.layout_premium_dialog, 26);
        LAYOUT_CODES.put(R.layout.layout_premium_tip_dialog, 27);
        LAYOUT_CODES.put(R.layout.layout_vip_bar, 28);
        LAYOUT_CODES.put(R.layout.layout_vip_lock, 29);
        LAYOUT_CODES.put(R.layout.native_screen_activity, 30);
        LAYOUT_CODES.put(R.layout.offline_tip_dialog, 31);
        LAYOUT_CODES.put(R.layout.vip_discount_once_dialog, 32);
        // This 33rd entry exactly fills the initial capacity passed to the SparseIntArray. A 34th
        // put would make the array grow rather than fail.
        LAYOUT_CODES.put(R.layout.wallpaper_activity, 33);
    }

    /**
     * Returns the mappers this one depends on. The list holds one entry, the base-adapters mapper
     * from the data binding library, so a caller that walks these lists reaches that mapper as
     * well.
     */
    @Override
    public final List collectDependencies() {
        // Capacity 1 matches the single mapper added on the next line. The raw List and ArrayList
        // types mean no element type is checked at compile time.
        ArrayList list = new ArrayList(1);
        // Uses the fully qualified name because the dependency has the same simple name,
        // DataBinderMapperImpl, as the class being declared here. An import of it would clash with
        // this class's own name.
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    /**
     * Takes a layout resource id i and the inflated root view. It returns null when i is not in
     * LAYOUT_CODES and throws RuntimeException when the layout is known but the view has no plain
     * tag. It throws IllegalArgumentException when the tag differs from the expected string, and
     * otherwise returns a new binding. So for a known id a wrong tag is always an error, never a
     * null return.
     */
    @Override
    public final ViewDataBinding b(int i, View view) {
        // SparseIntArray.get yields 0 for an id that was never put. For example, the id of any
        // layout missing from the static block gives 0, skips the whole block and reaches the
        // return null at the end.
        int layoutIndex = LAYOUT_CODES.get(i);
        if (layoutIndex > 0) {
            // Only the plain tag set through setTag(Object) is read here. Tags stored under a key
            // such as R.id.dataBinding are separate and play no part in this check.
            Object tag = view.getTag();
            if (tag == null) {
                // Only reached for known layouts. An unknown id with an untagged view still
                // returns null without throwing, because the tag is read only inside the
                // positive-index branch.
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with a fixed string literal and either returns a binding
            // or throws, so no case falls through to the next. The tag is already known to be
            // non-null here, and equals is called on the literal.
            switch (layoutIndex) {
                case 1:
                    // Case 1 builds FiveTextLinearBinding from the view alone. No array lookup,
                    // dirty-flag write, tag clearing or invalidateAll happens in this method for
                    // it, so any such setup rests with that constructor.
                    if ("layout/activity_permission_0".equals(tag)) {
                        return new FiveTextLinearBinding(view);
                    }
                    // The exception message is built by LogFormat.buildMessage from the received
                    // tag and a fixed prefix. Each case puts its own layout name in that prefix,
                    // so the message names the layout whose check failed.
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for activity_permission is invalid. Received: "));
                case 2:
                    if ("layout/activity_webview_0".equals(tag)) {
                        // The count 5 is one more than the highest index read below, 4, so indices
                        // 0 to 4 are all available. The binding class's viewIdMap is passed in the
                        // same call, and the third argument is null.
                        Object[] bindings = ViewDataBinding.J0(view, 5, null, ConstraintFrameImageBinding.viewIdMap);
                        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
                        FrameLayout frameLayout = (FrameLayout) bindings[4];
                        RtlImageView rtlImageView = (RtlImageView) bindings[2];
                        TextView textView = (TextView) bindings[3];
                        // Arguments go in index order 1, 4, 2, 3 rather than ascending, following
                        // the constructor's parameter order. The null first argument and the view
                        // second are the same in every array-built case that uses this form.
                        ConstraintFrameImageBinding constraintFrameImageBinding = new ConstraintFrameImageBinding(null, view, constraintLayout, frameLayout, rtlImageView, textView);
                        // -1 goes into mDirtyFlags before any tag changes and before
                        // invalidateAll. Every array-built case below keeps this order, although
                        // some classes name the field dirtyFlags instead.
                        constraintFrameImageBinding.mDirtyFlags = -1;
                        ((ConstraintLayout) bindings[0]).setTag((Object) null);
                        // The line above clears the plain tag of the index-0 element before the
                        // binding is attached. When that element is the view itself, a second call
                        // of b with the same view finds no tag and throws at the null check.
                        constraintFrameImageBinding.setRootTag(view);
                        // invalidateAll runs last, once the constructor, the mDirtyFlags write and
                        // the root tag are all in place.
                        constraintFrameImageBinding.invalidateAll();
                        return constraintFrameImageBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for activity_webview is invalid. Received: "));
                case 3:
                    if ("layout/banner_self_0".equals(tag)) {
                        // Count 2 covers index 0, the RelativeLayout root whose tag is cleared
                        // below, and index 1, the TextView read on the next line.
                        Object[] bindings = ViewDataBinding.J0(view, 2, null, TextFrameItemBinding.viewIdMap);
                        TextView textView2 = (TextView) bindings[1];
                        // Only the single TextView at index 1 reaches this constructor, after the
                        // usual null and view arguments.
                        TextFrameItemBinding textFrameItemBinding = new TextFrameItemBinding(null, view, textView2);
                        textFrameItemBinding.mDirtyFlags = -1;
                        ((RelativeLayout) bindings[0]).setTag((Object) null);
                        textFrameItemBinding.setRootTag(view);
                        textFrameItemBinding.invalidateAll();
                        return textFrameItemBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for banner_self is invalid. Received: "));
                case 4:
                    if ("layout/common_edit_top_layout_0".equals(tag)) {
                        // Count 9 covers indices 0 to 8. Here index 0, a LinearLayout, is both
                        // cast and passed to the constructor as its fourth view argument, instead
                        // of only having its tag cleared.
                        Object[] bindings = ViewDataBinding.J0(view, 9, null, AlphaLinearItemBinding.viewIdMap);
                        AlphaSelfLinearLayout alphaSelfLinearLayout = (AlphaSelfLinearLayout) bindings[1];
                        AlphaLinearLayout alphaLinearLayout = (AlphaLinearLayout) bindings[6];
                        AlphaLinearLayout alphaLinearLayout2 = (AlphaLinearLayout) bindings[7];
                        LinearLayout linearLayout = (LinearLayout) bindings[0];
                        AlphaLinearLayout alphaLinearLayout3 = (AlphaLinearLayout) bindings[8];
                        AlphaLinearLayout alphaLinearLayout4 = (AlphaLinearLayout) bindings[5];
                        AlphaLinearLayout alphaLinearLayout5 = (AlphaLinearLayout) bindings[4];
                        AlphaLinearLayout alphaLinearLayout6 = (AlphaLinearLayout) bindings[3];
                        TextView textView3 = (TextView) bindings[2];
                        // Argument indices are 1, 6, 7, 0, 8, 5, 4, 3, 2. The five
                        // AlphaLinearLayout arguments share one type, so two of them placed in the
                        // wrong order would still compile but attach the wrong view.
                        AlphaLinearItemBinding alphaLinearItemBinding = new AlphaLinearItemBinding(null, view, alphaSelfLinearLayout, alphaLinearLayout, alphaLinearLayout2, linearLayout, alphaLinearLayout3, alphaLinearLayout4, alphaLinearLayout5, alphaLinearLayout6, textView3);
                        alphaLinearItemBinding.mDirtyFlags = -1;
                        // This case clears the tag through the container field rather than
                        // through bindings[0]. The next line then stores the binding under the
                        // R.id.dataBinding key directly instead of calling setRootTag. A keyed tag
                        // is separate from a view's plain tag, so a setTag(null) call does not
                        // remove it.
                        alphaLinearItemBinding.container.setTag((Object) null);
                        view.setTag(R.id.dataBinding, alphaLinearItemBinding);
                        // As in the other cases, invalidateAll comes only after the binding has
                        // been stored on the view.
                        alphaLinearItemBinding.invalidateAll();
                        return alphaLinearItemBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for common_edit_top_layout is invalid. Received: "));
                case 5:
                    // Case 5 is a view-only construction like case 1. The tag check is the only
                    // work this method does for it.
                    if ("layout/common_exit_dialog_0".equals(tag)) {
                        return new CommonExitDialogBinding(view);
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for common_exit_dialog is invalid. Received: "));
                case 6:
                    if ("layout/common_search_top_layout_0".equals(tag)) {
                        // Count 3 covers indices 0 to 2. Index 0, a LinearLayout, goes in as the
                        // last constructor argument rather than only having its tag cleared.
                        Object[] bindings = ViewDataBinding.J0(view, 3, null, CommonSearchTopLayoutBinding.viewIdMap);
                        RtlEditView rtlEditView = (RtlEditView) bindings[2];
                        RtlImageView rtlImageView2 = (RtlImageView) bindings[1];
                        LinearLayout linearLayout2 = (LinearLayout) bindings[0];
                        CommonSearchTopLayoutBinding commonSearchTopLayoutBinding = new CommonSearchTopLayoutBinding(null, view, rtlEditView, rtlImageView2, linearLayout2);
                        // This class names its field dirtyFlags rather than mDirtyFlags. The name
                        // must match each binding class, which is why the cases differ.
                        commonSearchTopLayoutBinding.dirtyFlags = -1;
                        // As in case 4, the plain tag is cleared through a field of the binding,
                        // bannerLayout, and the binding is then stored on the view under
                        // R.id.dataBinding without a setRootTag call.
                        commonSearchTopLayoutBinding.bannerLayout.setTag((Object) null);
                        view.setTag(R.id.dataBinding, commonSearchTopLayoutBinding);
                        commonSearchTopLayoutBinding.invalidateAll();
                        return commonSearchTopLayoutBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for common_search_top_layout is invalid. Received: "));
                case 7:
                    // View-only construction again, with ConfirmDialogBinding receiving just the
                    // tagged view.
                    if ("layout/confirm_dialog_0".equals(tag)) {
                        return new ConfirmDialogBinding(view);
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for confirm_dialog is invalid. Received: "));
                case 8:
                    if ("layout/dialog_media_permission_0".equals(tag)) {
                        // Count 9 covers indices 0 to 8. Index 0 is the LinearLayout root whose
                        // plain tag is cleared further down.
                        Object[] bindings = ViewDataBinding.J0(view, 9, null, DialogMediaPermissionBinding.viewIdMap);
                        AppCompatImageView appCompatImageView = (AppCompatImageView) bindings[2];
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) bindings[4];
                        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[3];
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) bindings[5];
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) bindings[7];
                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) bindings[6];
                        AppCompatTextView appCompatTextView5 = (AppCompatTextView) bindings[8];
                        AppCompatTextView appCompatTextView6 = (AppCompatTextView) bindings[1];
                        // The constructor takes the views at indices 7, 6 and 8, in that order,
                        // after the null and view arguments.
                        DialogMediaPermissionBinding dialogMediaPermissionBinding = new DialogMediaPermissionBinding(null, view, appCompatTextView3, appCompatTextView4, appCompatTextView5);
                        dialogMediaPermissionBinding.dirtyFlags = -1;
                        ((LinearLayout) bindings[0]).setTag((Object) null);
                        dialogMediaPermissionBinding.setRootTag(view);
                        dialogMediaPermissionBinding.invalidateAll();
                        return dialogMediaPermissionBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for dialog_media_permission is invalid. Received: "));
                case 9:
                    if ("layout/dialog_permission_reject_0".equals(tag)) {
                        // Count 5 covers indices 0 to 4, with a ConstraintLayout at index 0.
                        Object[] bindings = ViewDataBinding.J0(view, 5, null, DialogPermissionRejectBinding.viewIdMap);
                        TextView textView4 = (TextView) bindings[1];
                        TextView textView5 = (TextView) bindings[4];
                        TextView textView6 = (TextView) bindings[3];
                        TextView textView7 = (TextView) bindings[2];
                        // Four TextViews go in index order 1, 4, 3, 2. They share one type, so a
                        // reordering would compile yet bind text to the wrong view.
                        DialogPermissionRejectBinding dialogPermissionRejectBinding = new DialogPermissionRejectBinding(null, view, textView4, textView5, textView6, textView7);
                        dialogPermissionRejectBinding.dirtyFlags = -1;
                        ((ConstraintLayout) bindings[0]).setTag((Object) null);
                        // Besides the root at index 0, this case also clears the plain tag of the
                        // tvTitle field. That field is read after construction, so it must be
                        // non-null here or this line throws NullPointerException.
                        dialogPermissionRejectBinding.tvTitle.setTag((Object) null);
                        dialogPermissionRejectBinding.setRootTag(view);
                        dialogPermissionRejectBinding.invalidateAll();
                        return dialogPermissionRejectBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for dialog_permission_reject is invalid. Received: "));
                case 10:
                    if ("layout/dialog_progress_0".equals(tag)) {
                        // Count 3 covers indices 0 to 2. Index 0 is a LinearLayout root, and index
                        // 1 is a ContentLoadingProgressBar.
                        Object[] bindings = ViewDataBinding.J0(view, 3, null, DialogProgressBinding.viewIdMap);
                        ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) bindings[1];
                        TextView textView8 = (TextView) bindings[2];
                        // The constructor receives the TextView at index 2 after the null and view
                        // arguments.
                        DialogProgressBinding dialogProgressBinding = new DialogProgressBinding(null, view, textView8);
                        dialogProgressBinding.dirtyFlags = -1;
                        ((LinearLayout) bindings[0]).setTag((Object) null);
                        dialogProgressBinding.setRootTag(view);
                        dialogProgressBinding.invalidateAll();
                        return dialogProgressBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for dialog_progress is invalid. Received: "));
                case 11:
                    if ("layout/dialog_reward_0".equals(tag)) {
                        // Count 10 covers indices 0 to 9, with the ConstraintLayout root at index
                        // 0.
                        Object[] bindings = ViewDataBinding.J0(view, 10, null, DialogRewardBinding.viewIdMap);
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[8];
                        ConstraintLayout constraintLayout3 = (ConstraintLayout) bindings[4];
                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) bindings[3];
                        AppCompatImageView appCompatImageView4 = (AppCompatImageView) bindings[9];
                        AppCompatImageView appCompatImageView5 = (AppCompatImageView) bindings[1];
                        ImageView imageView = (ImageView) bindings[6];
                        ContentLoadingProgressBar contentLoadingProgressBar2 = (ContentLoadingProgressBar) bindings[5];
                        TextView textView9 = (TextView) bindings[2];
                        TextView textView10 = (TextView) bindings[7];
                        // Argument indices are 8, 4, 3, 1, 6, 5, 2, 7. The two ConstraintLayouts
                        // at 8 and 4 share a type, as do the two TextViews at 2 and 7, so those
                        // pairs can be swapped without a compile error.
                        DialogRewardBinding dialogRewardBinding = new DialogRewardBinding(null, view, constraintLayout2, constraintLayout3, appCompatImageView3, appCompatImageView5, imageView, contentLoadingProgressBar2, textView9, textView10);
                        dialogRewardBinding.dirtyFlags = -1;
                        ((ConstraintLayout) bindings[0]).setTag((Object) null);
                        dialogRewardBinding.setRootTag(view);
                        dialogRewardBinding.invalidateAll();
                        return dialogRewardBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for dialog_reward is invalid. Received: "));
                case 12:
                    if ("layout/dialog_score_0".equals(tag)) {
                        // Count 16 covers indices 0 to 15. Only case 22, with 38, and case 26,
                        // with 24, read a wider array in this method.
                        Object[] bindings = ViewDataBinding.J0(view, 16, null, DialogScoreBinding.viewIdMap);
                        CheckImageView checkImageView = (CheckImageView) bindings[5];
                        CheckImageView checkImageView2 = (CheckImageView) bindings[6];
                        CheckImageView checkImageView3 = (CheckImageView) bindings[7];
                        CheckImageView checkImageView4 = (CheckImageView) bindings[8];
                        CheckImageView checkImageView5 = (CheckImageView) bindings[9];
                        AppCompatImageView appCompatImageView6 = (AppCompatImageView) bindings[15];
                        ImageView imageView2 = (ImageView) bindings[10];
                        ImageView imageView3 = (ImageView) bindings[11];
                        AppCompatImageView appCompatImageView7 = (AppCompatImageView) bindings[1];
                        LinearLayout linearLayout3 = (LinearLayout) bindings[4];
                        TextView textView11 = (TextView) bindings[12];
                        AlphaTextView alphaTextView = (AlphaTextView) bindings[14];
                        AlphaTextView alphaTextView2 = (AlphaTextView) bindings[13];
                        TextView textView12 = (TextView) bindings[3];
                        TextView textView13 = (TextView) bindings[2];
                        // The five CheckImageView arguments come from indices 5 to 9 in ascending
                        // order, followed by indices 15, 1, 13, 3 and 2.
                        DialogScoreBinding dialogScoreBinding = new DialogScoreBinding(null, view, checkImageView, checkImageView2, checkImageView3, checkImageView4, checkImageView5, appCompatImageView6, appCompatImageView7, alphaTextView2, textView12, textView13);
                        dialogScoreBinding.dirtyFlags = -1;
                        ((ConstraintLayout) bindings[0]).setTag((Object) null);
                        dialogScoreBinding.setRootTag(view);
                        dialogScoreBinding.invalidateAll();
                        return dialogScoreBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for dialog_score is invalid. Received: "));
                case 13:
                    if ("layout/dialog_submit_success_0".equals(tag)) {
                        // Count 3 covers indices 0 to 2, with a ConstraintLayout root at index 0.
                        Object[] bindings = ViewDataBinding.J0(view, 3, null, DialogSubmitSuccessBinding.viewIdMap);
                        AppCompatImageView appCompatImageView8 = (AppCompatImageView) bindings[1];
                        TextView textView14 = (TextView) bindings[2];
                        // This class is built with the (view, 0, null) form instead of the (null,
                        // view, ...) form, so no view from the array is passed to its constructor.
                        DialogSubmitSuccessBinding dialogSubmitSuccessBinding = new DialogSubmitSuccessBinding(view, 0, null);
                        dialogSubmitSuccessBinding.dirtyFlags = -1;
                        ((ConstraintLayout) bindings[0]).setTag((Object) null);
                        dialogSubmitSuccessBinding.setRootTag(view);
                        dialogSubmitSuccessBinding.invalidateAll();
                        return dialogSubmitSuccessBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for dialog_submit_success is invalid. Received: "));
                case 14:
                    if ("layout/dialog_success_tips_0".equals(tag)) {
                        // Count 4 covers indices 0 to 3. Construction uses the same (view, 0,
                        // null) form as case 13.
                        Object[] bindings = ViewDataBinding.J0(view, 4, null, DialogSuccessTipsBinding.viewIdMap);
                        AppCompatImageView appCompatImageView9 = (AppCompatImageView) bindings[1];
                        TextView textView15 = (TextView) bindings[3];
                        TextView textView16 = (TextView) bindings[2];
                        DialogSuccessTipsBinding dialogSuccessTipsBinding = new DialogSuccessTipsBinding(view, 0, null);
                        dialogSuccessTipsBinding.dirtyFlags = -1;
                        ((ConstraintLayout) bindings[0]).setTag((Object) null);
                        dialogSuccessTipsBinding.setRootTag(view);
                        dialogSuccessTipsBinding.invalidateAll();
                        return dialogSuccessTipsBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for dialog_success_tips is invalid. Received: "));
                case 15:
                    // Case 15 builds EditDialogBinding straight from the view, with no array
                    // lookup here.
                    if ("layout/edit_dialog_0".equals(tag)) {
                        return new EditDialogBinding(view);
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for edit_dialog is invalid. Received: "));
                case 16:
                    if ("layout/edit_more_popup_0".equals(tag)) {
                        // Count 10 covers indices 0 to 9. Index 0 is a ConstraintLayout and the
                        // other nine are AlphaSelfLinearLayout views.
                        Object[] bindings = ViewDataBinding.J0(view, 10, null, EditMorePopupBinding.viewIdMap);
                        AlphaSelfLinearLayout alphaSelfLinearLayout2 = (AlphaSelfLinearLayout) bindings[5];
                        AlphaSelfLinearLayout alphaSelfLinearLayout3 = (AlphaSelfLinearLayout) bindings[1];
                        AlphaSelfLinearLayout alphaSelfLinearLayout4 = (AlphaSelfLinearLayout) bindings[4];
                        AlphaSelfLinearLayout alphaSelfLinearLayout5 = (AlphaSelfLinearLayout) bindings[3];
                        AlphaSelfLinearLayout alphaSelfLinearLayout6 = (AlphaSelfLinearLayout) bindings[9];
                        AlphaSelfLinearLayout alphaSelfLinearLayout7 = (AlphaSelfLinearLayout) bindings[2];
                        AlphaSelfLinearLayout alphaSelfLinearLayout8 = (AlphaSelfLinearLayout) bindings[8];
                        AlphaSelfLinearLayout alphaSelfLinearLayout9 = (AlphaSelfLinearLayout) bindings[7];
                        AlphaSelfLinearLayout alphaSelfLinearLayout10 = (AlphaSelfLinearLayout) bindings[6];
                        // Nine AlphaSelfLinearLayout arguments, all of one type, go in index order
                        // 5, 1, 4, 3, 9, 2, 8, 7, 6. The compiler cannot catch a swap among them,
                        // so each position has to be checked against the reads above.
                        EditMorePopupBinding editMorePopupBinding = new EditMorePopupBinding(null, view, alphaSelfLinearLayout2, alphaSelfLinearLayout3, alphaSelfLinearLayout4, alphaSelfLinearLayout5, alphaSelfLinearLayout6, alphaSelfLinearLayout7, alphaSelfLinearLayout8, alphaSelfLinearLayout9, alphaSelfLinearLayout10);
                        editMorePopupBinding.dirtyFlags = -1;
                        ((ConstraintLayout) bindings[0]).setTag((Object) null);
                        editMorePopupBinding.setRootTag(view);
                        editMorePopupBinding.invalidateAll();
                        return editMorePopupBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for edit_more_popup is invalid. Received: "));
                case 17:
                    if ("layout/exit_home_dialog_0".equals(tag)) {
                        // Count 8 covers indices 0 to 7, and index 2 holds a
                        // ScreenScaleFrameLayout.
                        Object[] bindings = ViewDataBinding.J0(view, 8, null, ExitHomeDialogBinding.viewIdMap);
                        ScreenScaleFrameLayout screenScaleFrameLayout = (ScreenScaleFrameLayout) bindings[2];
                        AppCompatTextView appCompatTextView7 = (AppCompatTextView) bindings[7];
                        AppCompatTextView appCompatTextView8 = (AppCompatTextView) bindings[5];
                        TextView textView17 = (TextView) bindings[1];
                        // Index 3 is cast to FrameLayout, while indices 6 and 4 are passed as
                        // plain View. Those two positions therefore accept any view type without a
                        // narrower cast.
                        ExitHomeDialogBinding exitHomeDialogBinding = new ExitHomeDialogBinding(null, view, (FrameLayout) bindings[3], (View) bindings[6], (View) bindings[4]);
                        exitHomeDialogBinding.dirtyFlags = -1;
                        ((ConstraintLayout) bindings[0]).setTag((Object) null);
                        exitHomeDialogBinding.setRootTag(view);
                        exitHomeDialogBinding.invalidateAll();
                        return exitHomeDialogBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for exit_home_dialog is invalid. Received: "));
                case 18:
                    if ("layout/feedback_activity_0".equals(tag)) {
                        // Count 11 covers indices 0 to 10, with two RtlEditView views at indices 8
                        // and 9.
                        Object[] bindings = ViewDataBinding.J0(view, 11, null, FeedbackActivityBinding.viewIdMap);
                        TextView textView18 = (TextView) bindings[10];
                        TextView textView19 = (TextView) bindings[1];
                        RtlEditView rtlEditView2 = (RtlEditView) bindings[8];
                        RtlEditView rtlEditView3 = (RtlEditView) bindings[9];
                        RtlImageView rtlImageView3 = (RtlImageView) bindings[3];
                        LinearLayout linearLayout4 = (LinearLayout) bindings[2];
                        RecyclerView recyclerView = (RecyclerView) bindings[7];
                        TextView textView20 = (TextView) bindings[6];
                        TextView textView21 = (TextView) bindings[4];
                        // Argument indices are 10, 1, 8, 9, 3, 2, 7 and 4, then index 5 as a plain
                        // View.
                        FeedbackActivityBinding feedbackActivityBinding = new FeedbackActivityBinding(null, view, textView18, textView19, rtlEditView2, rtlEditView3, rtlImageView3, linearLayout4, recyclerView, textView21, (View) bindings[5]);
                        feedbackActivityBinding.dirtyFlags = -1;
                        // The RecyclerView's plain tag is cleared here as well as the root's. The
                        // recyclerView field is read after construction, so it must be non-null
                        // here or this line throws NullPointerException.
                        feedbackActivityBinding.recyclerView.setTag((Object) null);
                        ((ConstraintLayout) bindings[0]).setTag((Object) null);
                        feedbackActivityBinding.setRootTag(view);
                        feedbackActivityBinding.invalidateAll();
                        return feedbackActivityBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for feedback_activity is invalid. Received: "));
                case 19:
                    if ("layout/gallery_set_as_dialog_0".equals(tag)) {
                        // Count 6 covers indices 0 to 5, with a ConstraintLayout root at index 0.
                        Object[] bindings = ViewDataBinding.J0(view, 6, null, GallerySetAsDialogBinding.viewIdMap);
                        AppCompatImageView appCompatImageView10 = (AppCompatImageView) bindings[2];
                        LinearLayout linearLayout5 = (LinearLayout) bindings[5];
                        LinearLayout linearLayout6 = (LinearLayout) bindings[3];
                        LinearLayout linearLayout7 = (LinearLayout) bindings[4];
                        TextView textView22 = (TextView) bindings[1];
                        // Argument indices are 2, 5, 3, 4. The three LinearLayout arguments share
                        // one type, so their order cannot be checked by the compiler.
                        GallerySetAsDialogBinding gallerySetAsDialogBinding = new GallerySetAsDialogBinding(null, view, appCompatImageView10, linearLayout5, linearLayout6, linearLayout7);
                        gallerySetAsDialogBinding.dirtyFlags = -1;
                        ((ConstraintLayout) bindings[0]).setTag((Object) null);
                        gallerySetAsDialogBinding.setRootTag(view);
                        gallerySetAsDialogBinding.invalidateAll();
                        return gallerySetAsDialogBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for gallery_set_as_dialog is invalid. Received: "));
                case 20:
                    if ("layout/helper_activity_0".equals(tag)) {
                        // Count 10 covers indices 0 to 9. Index 4 holds an AppBarLayout.
                        Object[] bindings = ViewDataBinding.J0(view, 10, null, HelperActivityBinding.viewIdMap);
                        AppBarLayout appBarLayout = (AppBarLayout) bindings[4];
                        RtlImageView rtlImageView4 = (RtlImageView) bindings[2];
                        LinearLayout linearLayout8 = (LinearLayout) bindings[8];
                        RelativeLayout relativeLayout = (RelativeLayout) bindings[1];
                        RecyclerView recyclerView2 = (RecyclerView) bindings[7];
                        TextView textView23 = (TextView) bindings[9];
                        TextView textView24 = (TextView) bindings[6];
                        TextView textView25 = (TextView) bindings[3];
                        // Argument indices are 2, 1, 7, 9, 6 and 3, then index 5 cast inline to
                        // TextView.
                        HelperActivityBinding helperActivityBinding = new HelperActivityBinding(null, view, rtlImageView4, relativeLayout, recyclerView2, textView23, textView24, textView25, (TextView) bindings[5]);
                        helperActivityBinding.dirtyFlags = -1;
                        ((ConstraintLayout) bindings[0]).setTag((Object) null);
                        helperActivityBinding.setRootTag(view);
                        helperActivityBinding.invalidateAll();
                        return helperActivityBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for helper_activity is invalid. Received: "));
                case 21:
                    if ("layout/home_dialog_columns_0".equals(tag)) {
                        // Count 15 covers indices 0 to 14, with the ConstraintLayout root at index
                        // 0.
                        Object[] bindings = ViewDataBinding.J0(view, 15, null, HomeDialogColumnsBinding.viewIdMap);
                        ConstraintLayout constraintLayout4 = (ConstraintLayout) bindings[2];
                        ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[3];
                        ConstraintLayout constraintLayout6 = (ConstraintLayout) bindings[6];
                        ConstraintLayout constraintLayout7 = (ConstraintLayout) bindings[9];
                        AppCompatImageView appCompatImageView11 = (AppCompatImageView) bindings[4];
                        AppCompatImageView appCompatImageView12 = (AppCompatImageView) bindings[7];
                        AppCompatImageView appCompatImageView13 = (AppCompatImageView) bindings[10];
                        LinearLayout linearLayout9 = (LinearLayout) bindings[12];
                        AlphaTextView alphaTextView3 = (AlphaTextView) bindings[13];
                        TextView textView26 = (TextView) bindings[5];
                        TextView textView27 = (TextView) bindings[8];
                        TextView textView28 = (TextView) bindings[11];
                        TextView textView29 = (TextView) bindings[1];
                        // Argument indices are 3, 6, 9, 4, 7, 10, 13, 5, 8 and 11, then index 14
                        // cast inline to AlphaTextView. Each run of three same-typed views steps
                        // by 3, for example 3, 6, 9 for the ConstraintLayouts.
                        HomeDialogColumnsBinding homeDialogColumnsBinding = new HomeDialogColumnsBinding(null, view, constraintLayout5, constraintLayout6, constraintLayout7, appCompatImageView11, appCompatImageView12, appCompatImageView13, alphaTextView3, textView26, textView27, textView28, (AlphaTextView) bindings[14]);
                        homeDialogColumnsBinding.dirtyFlags = -1;
                        ((ConstraintLayout) bindings[0]).setTag((Object) null);
                        homeDialogColumnsBinding.setRootTag(view);
                        homeDialogColumnsBinding.invalidateAll();
                        return homeDialogColumnsBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for home_dialog_columns is invalid. Received: "));
                case 22:
                    if ("layout/home_dialog_sort_0".equals(tag)) {
                        // Count 38 is the largest in this method. The highest index read below is
                        // 37, and index 0 is the root whose tag is cleared.
                        Object[] bindings = ViewDataBinding.J0(view, 38, null, HomeDialogSortBinding.viewIdMap);
                        ConstraintLayout constraintLayout8 = (ConstraintLayout) bindings[15];
                        ConstraintLayout constraintLayout9 = (ConstraintLayout) bindings[32];
                        ConstraintLayout constraintLayout10 = (ConstraintLayout) bindings[22];
                        ConstraintLayout constraintLayout11 = (ConstraintLayout) bindings[6];
                        ConstraintLayout constraintLayout12 = (ConstraintLayout) bindings[25];
                        ConstraintLayout constraintLayout13 = (ConstraintLayout) bindings[3];
                        ConstraintLayout constraintLayout14 = (ConstraintLayout) bindings[9];
                        ConstraintLayout constraintLayout15 = (ConstraintLayout) bindings[18];
                        ConstraintLayout constraintLayout16 = (ConstraintLayout) bindings[12];
                        ConstraintLayout constraintLayout17 = (ConstraintLayout) bindings[2];
                        ConstraintLayout constraintLayout18 = (ConstraintLayout) bindings[29];
                        ConstraintLayout constraintLayout19 = (ConstraintLayout) bindings[21];
                        ConstraintLayout constraintLayout20 = (ConstraintLayout) bindings[28];
                        AppCompatImageView appCompatImageView14 = (AppCompatImageView) bindings[16];
                        AppCompatImageView appCompatImageView15 = (AppCompatImageView) bindings[33];
                        AppCompatImageView appCompatImageView16 = (AppCompatImageView) bindings[23];
                        AppCompatImageView appCompatImageView17 = (AppCompatImageView) bindings[7];
                        AppCompatImageView appCompatImageView18 = (AppCompatImageView) bindings[26];
                        AppCompatImageView appCompatImageView19 = (AppCompatImageView) bindings[4];
                        AppCompatImageView appCompatImageView20 = (AppCompatImageView) bindings[10];
                        AppCompatImageView appCompatImageView21 = (AppCompatImageView) bindings[19];
                        AppCompatImageView appCompatImageView22 = (AppCompatImageView) bindings[13];
                        AppCompatImageView appCompatImageView23 = (AppCompatImageView) bindings[30];
                        LinearLayout linearLayout10 = (LinearLayout) bindings[35];
                        TextView textView30 = (TextView) bindings[17];
                        TextView textView31 = (TextView) bindings[34];
                        TextView textView32 = (TextView) bindings[24];
                        AlphaTextView alphaTextView4 = (AlphaTextView) bindings[36];
                        TextView textView33 = (TextView) bindings[8];
                        TextView textView34 = (TextView) bindings[27];
                        TextView textView35 = (TextView) bindings[5];
                        TextView textView36 = (TextView) bindings[11];
                        AlphaTextView alphaTextView5 = (AlphaTextView) bindings[37];
                        TextView textView37 = (TextView) bindings[20];
                        TextView textView38 = (TextView) bindings[14];
                        TextView textView39 = (TextView) bindings[31];
                        TextView textView40 = (TextView) bindings[1];
                        // The 32 view arguments after null and view are ten ConstraintLayouts, ten
                        // AppCompatImageViews and twelve text views, in the constructor's order
                        // rather than index order. Because many share a type, a misplaced argument
                        // still compiles, so each one has to be checked against the index it was
                        // read from.
                        HomeDialogSortBinding homeDialogSortBinding = new HomeDialogSortBinding(null, view, constraintLayout8, constraintLayout9, constraintLayout10, constraintLayout11, constraintLayout12, constraintLayout13, constraintLayout14, constraintLayout15, constraintLayout16, constraintLayout18, appCompatImageView14, appCompatImageView15, appCompatImageView16, appCompatImageView17, appCompatImageView18, appCompatImageView19, appCompatImageView20, appCompatImageView21, appCompatImageView22, appCompatImageView23, textView30, textView31, textView32, alphaTextView4, textView33, textView34, textView35, textView36, alphaTextView5, textView37, textView38, textView39);
                        homeDialogSortBinding.dirtyFlags = -1;
                        ((ConstraintLayout) bindings[0]).setTag((Object) null);
                        homeDialogSortBinding.setRootTag(view);
                        homeDialogSortBinding.invalidateAll();
                        return homeDialogSortBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for home_dialog_sort is invalid. Received: "));
                case 23:
                    if ("layout/language_dialog_0".equals(tag)) {
                        // Count 6 covers indices 0 to 5, with a RecyclerView at index 2.
                        Object[] bindings = ViewDataBinding.J0(view, 6, null, LanguageDialogBinding.viewIdMap);
                        LinearLayout linearLayout11 = (LinearLayout) bindings[3];
                        RecyclerView recyclerView3 = (RecyclerView) bindings[2];
                        AlphaTextView alphaTextView6 = (AlphaTextView) bindings[4];
                        TextView textView41 = (TextView) bindings[1];
                        // Argument indices are 2 and 4, then index 5 cast inline to AlphaTextView.
                        LanguageDialogBinding languageDialogBinding = new LanguageDialogBinding(null, view, recyclerView3, alphaTextView6, (AlphaTextView) bindings[5]);
                        languageDialogBinding.dirtyFlags = -1;
                        ((ConstraintLayout) bindings[0]).setTag((Object) null);
                        languageDialogBinding.setRootTag(view);
                        languageDialogBinding.invalidateAll();
                        return languageDialogBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for language_dialog is invalid. Received: "));
                case 24:
                    if ("layout/language_layout_item_0".equals(tag)) {
                        // Count 4 covers indices 0 to 3.
                        Object[] bindings = ViewDataBinding.J0(view, 4, null, ImageTitleBinding.viewIdMap);
                        ImageView imageView4 = (ImageView) bindings[1];
                        TextView textView42 = (TextView) bindings[3];
                        TextView textView43 = (TextView) bindings[2];
                        // Argument indices are 1, 3, 2. This class uses mDirtyFlags, unlike the
                        // dirtyFlags of the cases around it.
                        ImageTitleBinding imageTitleBinding = new ImageTitleBinding(null, view, imageView4, textView42, textView43);
                        imageTitleBinding.mDirtyFlags = -1;
                        ((ConstraintLayout) bindings[0]).setTag((Object) null);
                        imageTitleBinding.setRootTag(view);
                        imageTitleBinding.invalidateAll();
                        return imageTitleBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for language_layout_item is invalid. Received: "));
                case 25:
                    // Case 25 builds FrameLinearBinding straight from the view, with no array
                    // lookup.
                    if ("layout/layout_item_advert_0".equals(tag)) {
                        return new FrameLinearBinding(view);
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for layout_item_advert is invalid. Received: "));
                case 26:
                    if ("layout/layout_premium_dialog_0".equals(tag)) {
                        // Count 24 covers indices 0 to 23. MainScreenBinding.viewIdMap is the map
                        // passed for this layout.
                        Object[] bindings = ViewDataBinding.J0(view, 24, null, MainScreenBinding.viewIdMap);
                        RtlImageView rtlImageView5 = (RtlImageView) bindings[3];
                        LinearLayout linearLayout12 = (LinearLayout) bindings[15];
                        AlphaSelfLinearLayout alphaSelfLinearLayout11 = (AlphaSelfLinearLayout) bindings[12];
                        LinearLayout linearLayout13 = (LinearLayout) bindings[21];
                        RelativeLayout relativeLayout2 = (RelativeLayout) bindings[19];
                        LinearLayout linearLayout14 = (LinearLayout) bindings[6];
                        LinearLayout linearLayout15 = (LinearLayout) bindings[7];
                        AVLoadingIndicatorView aVLoadingIndicatorView = (AVLoadingIndicatorView) bindings[20];
                        AlphaSelfRelativeLayout alphaSelfRelativeLayout = (AlphaSelfRelativeLayout) bindings[8];
                        AlphaSelfRelativeLayout alphaSelfRelativeLayout2 = (AlphaSelfRelativeLayout) bindings[14];
                        AlphaSelfRelativeLayout alphaSelfRelativeLayout3 = (AlphaSelfRelativeLayout) bindings[10];
                        RelativeLayout relativeLayout3 = (RelativeLayout) bindings[2];
                        RtlTextView rtlTextView = (RtlTextView) bindings[9];
                        RtlTextView rtlTextView2 = (RtlTextView) bindings[17];
                        RtlTextView rtlTextView3 = (RtlTextView) bindings[11];
                        RtlTextView rtlTextView4 = (RtlTextView) bindings[13];
                        RtlTextView rtlTextView5 = (RtlTextView) bindings[16];
                        RtlTextView rtlTextView6 = (RtlTextView) bindings[18];
                        AlphaTextView alphaTextView7 = (AlphaTextView) bindings[22];
                        RtlTextView rtlTextView7 = (RtlTextView) bindings[23];
                        RtlTextView rtlTextView8 = (RtlTextView) bindings[4];
                        RtlTextView rtlTextView9 = (RtlTextView) bindings[5];
                        AppCompatImageView appCompatImageView29 = (AppCompatImageView) bindings[1];
                        // Argument indices are 3, 12, 21, 19, 8, 14, 10, 2, 9, 17, 11, 13, 16, 18,
                        // 22, 23. Five RtlTextView arguments sit together, then an AlphaTextView,
                        // then a sixth RtlTextView, so a swap among them compiles unnoticed.
                        MainScreenBinding mainScreenBinding = new MainScreenBinding(null, view, rtlImageView5, alphaSelfLinearLayout11, linearLayout13, relativeLayout2, alphaSelfRelativeLayout, alphaSelfRelativeLayout2, alphaSelfRelativeLayout3, relativeLayout3, rtlTextView, rtlTextView2, rtlTextView3, rtlTextView4, rtlTextView5, rtlTextView6, alphaTextView7, rtlTextView7);
                        mainScreenBinding.mDirtyFlags = -1;
                        ((RelativeLayout) bindings[0]).setTag((Object) null);
                        // The root at index 0 was cast to RelativeLayout above, not to the
                        // ConstraintLayout most cases use. Each cast must match the view actually
                        // placed at that index, or a ClassCastException results.
                        mainScreenBinding.setRootTag(view);
                        mainScreenBinding.invalidateAll();
                        return mainScreenBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for layout_premium_dialog is invalid. Received: "));
                case 27:
                    if ("layout/layout_premium_tip_dialog_0".equals(tag)) {
                        // Count 6 covers indices 0 to 5. As in cases 13 and 14, the binding is
                        // built with the (view, 0, null) form.
                        Object[] bindings = ViewDataBinding.J0(view, 6, null, ScreenTitleBinding.viewIdMap);
                        AlphaImageView alphaImageView = (AlphaImageView) bindings[5];
                        TextView textView44 = (TextView) bindings[4];
                        TextView textView45 = (TextView) bindings[1];
                        TextView textView46 = (TextView) bindings[2];
                        TextView textView47 = (TextView) bindings[3];
                        ScreenTitleBinding screenTitleBinding = new ScreenTitleBinding(view, 0, null);
                        screenTitleBinding.mDirtyFlags = -1;
                        ((ConstraintLayout) bindings[0]).setTag((Object) null);
                        screenTitleBinding.setRootTag(view);
                        screenTitleBinding.invalidateAll();
                        return screenTitleBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for layout_premium_tip_dialog is invalid. Received: "));
                case 28:
                    if ("layout/layout_vip_bar_0".equals(tag)) {
                        // Count 5 covers indices 0 to 4, with the ConstraintLayout root at index
                        // 0.
                        Object[] bindings = ViewDataBinding.J0(view, 5, null, LinearTextItemBinding.viewIdMap);
                        ImageView imageView6 = (ImageView) bindings[1];
                        LinearLayout linearLayout16 = (LinearLayout) bindings[4];
                        LinearLayout linearLayout17 = (LinearLayout) bindings[3];
                        TextView textView48 = (TextView) bindings[2];
                        // The constructor receives the LinearLayout at index 3 and the TextView at
                        // index 2.
                        LinearTextItemBinding linearTextItemBinding = new LinearTextItemBinding(null, view, linearLayout17, textView48);
                        linearTextItemBinding.mDirtyFlags = -1;
                        ((ConstraintLayout) bindings[0]).setTag((Object) null);
                        linearTextItemBinding.setRootTag(view);
                        linearTextItemBinding.invalidateAll();
                        return linearTextItemBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for layout_vip_bar is invalid. Received: "));
                case 29:
                    if ("layout/layout_vip_lock_0".equals(tag)) {
                        // Count 3 covers indices 0 to 2. The root at index 0 is a LinearLayout
                        // here.
                        Object[] bindings = ViewDataBinding.J0(view, 3, null, TextOnlyItemBinding.viewIdMap);
                        TextView textView49 = (TextView) bindings[1];
                        TextView textView60 = (TextView) bindings[2];
                        // The constructor receives the TextView at index 1 after the null and view
                        // arguments.
                        TextOnlyItemBinding textOnlyItemBinding = new TextOnlyItemBinding(null, view, textView49);
                        textOnlyItemBinding.mDirtyFlags = -1;
                        ((LinearLayout) bindings[0]).setTag((Object) null);
                        textOnlyItemBinding.setRootTag(view);
                        textOnlyItemBinding.invalidateAll();
                        return textOnlyItemBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for layout_vip_lock is invalid. Received: "));
                case 30:
                    if ("layout/native_screen_activity_0".equals(tag)) {
                        // Count 5 covers indices 0 to 4. Index 0 is passed to the constructor as
                        // well as having its tag cleared.
                        Object[] bindings = ViewDataBinding.J0(view, 5, null, ConstraintThreeFrameItemBinding.viewIdMap);
                        ConstraintLayout constraintLayout21 = (ConstraintLayout) bindings[0];
                        // Argument indices are 0, 1, 4, 2, 3. The three FrameLayouts share one
                        // type, so their order is not checked at compile time.
                        ConstraintThreeFrameItemBinding constraintThreeFrameItemBinding = new ConstraintThreeFrameItemBinding(null, view, constraintLayout21, (FrameLayout) bindings[1], (FrameLayout) bindings[4], (FrameLayout) bindings[2], (TextView) bindings[3]);
                        constraintThreeFrameItemBinding.mDirtyFlags = -1;
                        // As in cases 4 and 6, the tag is cleared through a field, rootLayout, and
                        // the binding is stored on the view under R.id.dataBinding instead of
                        // through setRootTag.
                        constraintThreeFrameItemBinding.rootLayout.setTag((Object) null);
                        view.setTag(R.id.dataBinding, constraintThreeFrameItemBinding);
                        constraintThreeFrameItemBinding.invalidateAll();
                        return constraintThreeFrameItemBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for native_screen_activity is invalid. Received: "));
                case 31:
                    if ("layout/offline_tip_dialog_0".equals(tag)) {
                        // Count 10 covers indices 0 to 9, the same count and index types as case
                        // 11 but with a different viewIdMap.
                        Object[] bindings = ViewDataBinding.J0(view, 10, null, ScreenListBinding.viewIdMap);
                        ConstraintLayout constraintLayout22 = (ConstraintLayout) bindings[8];
                        ConstraintLayout constraintLayout23 = (ConstraintLayout) bindings[4];
                        AppCompatImageView appCompatImageView24 = (AppCompatImageView) bindings[3];
                        AppCompatImageView appCompatImageView25 = (AppCompatImageView) bindings[9];
                        AppCompatImageView appCompatImageView26 = (AppCompatImageView) bindings[1];
                        ImageView imageView7 = (ImageView) bindings[6];
                        ContentLoadingProgressBar contentLoadingProgressBar3 = (ContentLoadingProgressBar) bindings[5];
                        TextView textView50 = (TextView) bindings[2];
                        TextView textView51 = (TextView) bindings[7];
                        // This class uses the (view, 0, null) form, so none of the views read
                        // above reach its constructor.
                        ScreenListBinding screenListBinding = new ScreenListBinding(view, 0, null);
                        screenListBinding.mDirtyFlags = -1;
                        ((ConstraintLayout) bindings[0]).setTag((Object) null);
                        screenListBinding.setRootTag(view);
                        screenListBinding.invalidateAll();
                        return screenListBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for offline_tip_dialog is invalid. Received: "));
                case 32:
                    if ("layout/vip_discount_once_dialog_0".equals(tag)) {
                        // Count 15 covers indices 0 to 14, with a ShapeableImageView at index 1.
                        Object[] bindings = ViewDataBinding.J0(view, 15, null, ConstraintSevenItemBinding.viewIdMap);
                        ConstraintLayout constraintLayout24 = (ConstraintLayout) bindings[9];
                        AppCompatImageView appCompatImageView27 = (AppCompatImageView) bindings[2];
                        ShapeableImageView shapeableImageView = (ShapeableImageView) bindings[1];
                        LinearLayout linearLayout18 = (LinearLayout) bindings[10];
                        LinearLayout linearLayout19 = (LinearLayout) bindings[4];
                        TextView textView52 = (TextView) bindings[14];
                        AppCompatTextView appCompatTextView9 = (AppCompatTextView) bindings[8];
                        TextView textView53 = (TextView) bindings[5];
                        TextView textView54 = (TextView) bindings[6];
                        TextView textView55 = (TextView) bindings[11];
                        TextView textView56 = (TextView) bindings[13];
                        TextView textView57 = (TextView) bindings[12];
                        TextView textView58 = (TextView) bindings[7];
                        TextView textView59 = (TextView) bindings[3];
                        // Argument indices are 9, 2, 14, 8, 5, 6, 13, 12, 7. The TextView
                        // arguments at 14, 5, 6, 13, 12 and 7 share one type.
                        ConstraintSevenItemBinding constraintSevenItemBinding = new ConstraintSevenItemBinding(null, view, constraintLayout24, appCompatImageView27, textView52, appCompatTextView9, textView53, textView54, textView56, textView57, textView58);
                        constraintSevenItemBinding.mDirtyFlags = -1;
                        ((ConstraintLayout) bindings[0]).setTag((Object) null);
                        constraintSevenItemBinding.setRootTag(view);
                        constraintSevenItemBinding.invalidateAll();
                        return constraintSevenItemBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for vip_discount_once_dialog is invalid. Received: "));
                case 33:
                    if ("layout/wallpaper_activity_0".equals(tag)) {
                        // Count 4 covers indices 0 to 3, with the RelativeLayout root at index 0.
                        Object[] bindings = ViewDataBinding.J0(view, 4, null, WallpaperActivityBinding.viewIdMap);
                        AppCompatImageView appCompatImageView28 = (AppCompatImageView) bindings[3];
                        ScaleCropRelativeLayout scaleCropRelativeLayout = (ScaleCropRelativeLayout) bindings[1];
                        AlphaTextView alphaTextView8 = (AlphaTextView) bindings[2];
                        // Argument indices are 3, 1, 2. This class uses the dirtyFlags field name.
                        WallpaperActivityBinding wallpaperActivityBinding = new WallpaperActivityBinding(null, view, appCompatImageView28, scaleCropRelativeLayout, alphaTextView8);
                        wallpaperActivityBinding.dirtyFlags = -1;
                        ((RelativeLayout) bindings[0]).setTag((Object) null);
                        wallpaperActivityBinding.setRootTag(view);
                        wallpaperActivityBinding.invalidateAll();
                        return wallpaperActivityBinding;
                    }
                    throw new IllegalArgumentException(LogFormat.buildMessage(tag, "The tag for wallpaper_activity is invalid. Received: "));
            }
        }
        // Reached only when layoutIndex is 0, meaning the id is absent from LAYOUT_CODES. The
        // table holds just 1 to 33, and each has a case that returns or throws.
        return null;
    }

    /**
     * Takes an array of views and a layout id i, but reads only viewArr[0]. It returns null or
     * throws and never builds a binding, even for a known layout with a valid tag.
     */
    @Override
    public final ViewDataBinding c(View[] viewArr, int i) {
        // An empty array returns null before the table is consulted, so i is not checked then. A
        // null array throws NullPointerException on this length read.
        if (viewArr.length == 0) {
            return null;
        }
        // Unknown ids get 0 from SparseIntArray.get and return null. For example, any id left out
        // of the static block ends here.
        if (LAYOUT_CODES.get(i) <= 0) {
            return null;
        }
        // Only the first view's plain tag is read. The views after index 0 are never touched.
        Object tag = viewArr[0].getTag();
        // A tagged first view returns null. The tag's value is not compared with any layout string
        // here.
        if (tag != null) {
            return null;
        }
        // Reached only with a non-empty array, a known layout id and an untagged first view.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Resolves a string to an int through ViewIdMap.ids, with 0 as the value for any miss.
     */
    @Override
    public final int getLayoutId(String str) {
        Integer num;
        // A null str short-circuits before the map lookup. The result is cast to Integer, so a
        // value of another type under that key would throw ClassCastException. A key absent from
        // the map gives null, and the method returns 0.
        if (str == null || (num = (Integer) ViewIdMap.ids.get(str)) == null) {
            return 0;
        }
        // Unboxing happens only after the null check above, so it cannot throw
        // NullPointerException.
        return num.intValue();
    }
}
