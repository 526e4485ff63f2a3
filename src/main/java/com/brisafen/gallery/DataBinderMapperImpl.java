/*
 * A fixed table built once at class load gives each listed layout resource id a code from 1 to 17,
 * and gives each code the tag "layout/<name>_0" that the inflated root view must carry. b turns a
 * layout id and a root view into a binding: it looks up the code, checks the root's tag, then
 * switches on the code to a static bind method, a constructor, or one of four private helpers.
 * Each helper casts the slots of an object array into a binding's constructor arguments.
 * getLayoutId runs the two tables backwards, from a tag to its layout id.
 */
package com.brisafen.gallery;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.binding.folder.FolderOptionsBindingBase;
import app.databinding.ColorPanelBinding;
import app.databinding.FilterListBinding;
import app.databinding.ItemCardBinding;
import app.databinding.ItemDetailBinding;
import app.ui.binding.ListMode;
import bindings.LockSecurityVerifyBinding;
import databinding.ActivitySecretFolderSelectBinding;
import frame.view.InterceptViewPager;
import frame.view.RtlImageView;
import frame.view.RtlTextView;
import frame.view.alpha.AlphaImageView;
import frame.view.alpha.AlphaSelfLinearLayout;
import frame.view.alpha.AlphaTextView;
import frame.view.check.CheckImageView;
import ui.databinding.ChoiceBinding;
import ui.databinding.EmailChooseBinding;
import ui.databinding.ForceClearBinding;
import ui.databinding.LockBinding;
import ui.databinding.ItemCompactBinding;
import ui.databinding.LockViewBinding;
import ui.databinding.ToolbarBinding;

/**
 * Maps the viewer's, the lock screens' and the vault's layouts (with the PIN pad and dialog, the
 * media info dialog, the countdown dialog and the file action menu) to their bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Layout resource id to code; an id that was never put reads as 0.
     */
    private static final SparseIntArray LAYOUT_CODES = new SparseIntArray();
    /**
     * Code to the tag expected on that layout's root view.
     */
    private static final SparseArray<String> LAYOUT_TAGS = new SparseArray<>();

    static {
        // Codes must stay unique and match the switch in b; for example, lock is code 2, and its
        // root must carry the tag "layout/lock_0".
        put(R.layout.moris_activity_gallery_layout, 1, "gallery_activity");
        put(R.layout.lock, 2, "lock");
        put(R.layout.email_choose, 3, "email_choose");
        put(R.layout.lock_security_verify, 4, "lock_security_verify");
        put(R.layout.activity_secret_folder_select, 5, "activity_secret_folder_select");
        put(R.layout.lock_dialog, 6, "lock_dialog");
        put(R.layout.layout_color, 7, "layout_color");
        put(R.layout.layout_filter_list, 8, "layout_filter_list");
        put(R.layout.folder_options, 9, "folder_options");
        put(R.layout.force_clear, 10, "force_clear");
        put(R.layout.lock_view, 11, "lock_view");
        put(R.layout.lock_security, 12, "lock_security");
        put(R.layout.item_compact, 13, "item_compact");
        put(R.layout.item_detail, 14, "item_detail");
        put(R.layout.gallery_media_info_dialog, 15, "gallery_media_info_dialog");
        put(R.layout.countdown_dialog, 16, "countdown_dialog");
        put(R.layout.choice, 17, "choice");
    }

    /**
     * Fills both tables together, so every registered code has a tag and getLayoutId can map each
     * tag back to its layout.
     */
    private static void put(int layoutId, int code, String name) {
        LAYOUT_CODES.put(layoutId, code);
        LAYOUT_TAGS.put(code, "layout/" + name + "_0");
    }

    @Override
    public ViewDataBinding b(int layoutId, View view) {
        // SparseIntArray returns 0 for an unknown id, which the check below turns into a null
        // result instead of an exception.
        int code = LAYOUT_CODES.get(layoutId);
        if (code <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A registered layout whose root has no tag is an error, not a null result.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Catches a root inflated from a different layout than the one named, such as a
        // "layout/lock_0" root passed with the email_choose id.
        if (!LAYOUT_TAGS.get(code).equals(tag)) {
            throw new IllegalArgumentException("The tag for " + LAYOUT_TAGS.get(code) + " is invalid. Received: " + tag);
        }
        switch (code) {
            case 1:
                return bindGallery(view);
            case 2:
                return LockBinding.bind(view);
            case 3:
                return EmailChooseBinding.bind(view);
            case 4:
                return LockSecurityVerifyBinding.bind(view);
            case 5:
                return ActivitySecretFolderSelectBinding.bind(view);
            case 6:
                return views.LockDialogBinding.bind(view);
            case 7:
                return ColorPanelBinding.bind(view);
            case 8:
                return FilterListBinding.bind(view);
            case 9:
                return FolderOptionsBindingBase.bind(view);
            case 10:
                return ForceClearBinding.bind(view);
            case 11:
                return LockViewBinding.bind(view);
            case 12:
                return bindLockSecurity(view);
            case 13:
                return bindPinPad(view);
            case 14:
                // This is the ui.databinding class, not the imported
                // app.databinding.ItemDetailBinding that bindMediaInfo builds.
                return new ui.databinding.ItemDetailBinding(view);
            case 15:
                return bindMediaInfo(view);
            case 16:
                return new ListMode(view);
            // A code that reaches here can only be 17, the choice layout, since codes 1 to 16 each
            // have a case and 0 returned early.
            default:
                return new ChoiceBinding(view);
        }
    }

    /** The security question page: slot i is constructor argument i. */
    private static ViewDataBinding bindLockSecurity(View view) {
        // Indexes 1 to 9 of the returned array become the constructor's view arguments in order; a
        // view of another type at a slot fails with ClassCastException.
        Object[] b = ViewDataBinding.J0(view, 11, null, ToolbarBinding.sViewsWithIds);
        ToolbarBinding binding = new ToolbarBinding(null, view, (View) b[1], (View) b[2], (View) b[3], (View) b[4],
                (RtlImageView) b[5], (AlphaImageView) b[6], (AlphaSelfLinearLayout) b[7], (TextView) b[8],
                (TextView) b[9]);
        // Sets all 64 flag bits before setRootTag and invalidateAll; the other three helpers
        // repeat these three steps.
        binding.dirtyFlags = -1L;
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    /** The PIN pad: slot i is constructor argument i. */
    private static ViewDataBinding bindPinPad(View view) {
        // Reads indexes 1 to 19, cast in constructor order.
        Object[] b = ViewDataBinding.J0(view, 23, null, ItemCompactBinding.sViewsWithIds);
        ItemCompactBinding binding = new ItemCompactBinding(null, view, (AlphaSelfLinearLayout) b[1],
                (AlphaTextView) b[2], (AlphaTextView) b[3], (AlphaTextView) b[4], (AlphaTextView) b[5],
                (AlphaTextView) b[6], (AlphaTextView) b[7], (AlphaTextView) b[8], (View) b[9], (TextView) b[10],
                (AlphaTextView) b[11], (TextView) b[12], (AlphaTextView) b[13], (AlphaTextView) b[14], (View) b[15],
                (View) b[16], (View) b[17], (View) b[18], (View) b[19]);
        binding.dirtyFlags = -1L;
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    /** The media info dialog: slot 1 is the close button, slots 2 to 14 the text rows. */
    private static ViewDataBinding bindMediaInfo(View view) {
        // Reads indexes 1 to 14; this binding's flag field is named mDirtyFlags, as in
        // bindGallery.
        Object[] b = ViewDataBinding.J0(view, 22, null, ItemDetailBinding.sViewsWithIds);
        ItemDetailBinding binding = new ItemDetailBinding(null, view, (AlphaImageView) b[1], (RtlTextView) b[2],
                (RtlTextView) b[3], (RtlTextView) b[4], (RtlTextView) b[5], (RtlTextView) b[6], (RtlTextView) b[7],
                (RtlTextView) b[8], (RtlTextView) b[9], (RtlTextView) b[10], (RtlTextView) b[11], (RtlTextView) b[12],
                (RtlTextView) b[13], (RtlTextView) b[14]);
        binding.mDirtyFlags = -1L;
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    /**
     * The viewer's views are found through ItemCardBinding's id table; slot i is constructor
     * argument i.
     */
    private static ViewDataBinding bindGallery(View view) {
        // Reads indexes 1 to 27; the last slot is the InterceptViewPager.
        Object[] b = ViewDataBinding.J0(view, 28, null, ItemCardBinding.sViewsWithIds);
        ItemCardBinding binding = new ItemCardBinding(null, view, (MaterialCardView) b[1], (FrameLayout) b[2],
                (CheckImageView) b[3], (ConstraintLayout) b[4], (RtlImageView) b[5], (AlphaImageView) b[6],
                (AlphaImageView) b[7], (AlphaImageView) b[8], (LinearLayout) b[9], (LinearLayout) b[10],
                (LinearLayout) b[11], (LinearLayout) b[12], (LinearLayout) b[13], (LinearLayout) b[14],
                (LinearLayout) b[15], (LinearLayout) b[16], (LinearLayout) b[17], (LinearLayout) b[18],
                (LinearLayout) b[19], (LinearLayout) b[20], (LinearLayout) b[21], (LinearLayout) b[22],
                (LinearLayout) b[23], (LinearLayout) b[24], (TextView) b[25], (TextView) b[26],
                (InterceptViewPager) b[27]);
        binding.mDirtyFlags = -1L;
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    @Override
    public ViewDataBinding c(View[] views, int layoutId) {
        // No layout here is bound from several root views: any array and id give null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both give 0.
        if (tag == null) {
            return 0;
        }
        for (int i = 0; i < LAYOUT_TAGS.size(); i++) {
            // Linear scan over the 17 tags; for example, "layout/lock_0" is found with code 2,
            // whose layout is R.layout.lock.
            if (tag.equals(LAYOUT_TAGS.valueAt(i))) {
                int code = LAYOUT_TAGS.keyAt(i);
                // indexOfValue finds the single layout put with this code, since codes are unique.
                return LAYOUT_CODES.keyAt(LAYOUT_CODES.indexOfValue(code));
            }
        }
        return 0;
    }
}
