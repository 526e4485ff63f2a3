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
import bindings.LockSecurityVerifyBinding;
import databinding.ActivitySecretFolderSelectBinding;
import frame.view.InterceptViewPager;
import frame.view.RtlImageView;
import frame.view.alpha.AlphaImageView;
import frame.view.check.CheckImageView;
import ui.databinding.EmailChooseBinding;
import ui.databinding.ForceClearBinding;
import ui.databinding.LockBinding;
import ui.databinding.LockViewBinding;

/**
 * Maps the viewer's, the lock screens' and the vault's layouts to their bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseIntArray LAYOUT_CODES = new SparseIntArray();
    private static final SparseArray<String> LAYOUT_TAGS = new SparseArray<>();

    static {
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
    }

    private static void put(int layoutId, int code, String name) {
        LAYOUT_CODES.put(layoutId, code);
        LAYOUT_TAGS.put(code, "layout/" + name + "_0");
    }

    @Override
    public ViewDataBinding b(int layoutId, View view) {
        int code = LAYOUT_CODES.get(layoutId);
        if (code <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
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
            default:
                return LockViewBinding.bind(view);
        }
    }

    /**
     * The viewer's views are found through ItemCardBinding's id table; slot i is constructor
     * argument i.
     */
    private static ViewDataBinding bindGallery(View view) {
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
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        for (int i = 0; i < LAYOUT_TAGS.size(); i++) {
            if (tag.equals(LAYOUT_TAGS.valueAt(i))) {
                int code = LAYOUT_TAGS.keyAt(i);
                return LAYOUT_CODES.keyAt(LAYOUT_CODES.indexOfValue(code));
            }
        }
        return 0;
    }
}
