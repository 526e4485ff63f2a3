/*
 * Turns a view inflated from one of five image-editor layouts into its generated binding. The
 * static block fills two tables once: one maps a layout resource id to a small code, and the other
 * maps that code to the tag the layout's root view must carry. b looks up the code, checks the
 * view's tag against it, then picks the binding by code. getLayoutId runs the same tables
 * backwards, from a tag to a layout id.
 */
package com.brinelin.image;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import databinding.ActivityEditSaveBinding;
import databinding.BeautifyBinding;
import databinding.EditLayoutBinding;
import databinding.EditorBinding;
import databinding.SaveDialogBinding;

/**
 * Maps the image editor's layouts to their bindings: the editor screen, the crop panel, the
 * beautify panel and the save page.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps a layout resource id to codes 1 to 5. A key that is not here reads as 0, which b treats
     * as a layout it does not know.
     */
    private static final SparseIntArray LAYOUT_CODES = new SparseIntArray();
    /**
     * Maps a code to the root tag expected for that layout; code 2, for example, holds
     * layout/edit_layout_0.
     */
    private static final SparseArray<String> LAYOUT_TAGS = new SparseArray<>();

    static {
        // No two entries may share a code, since getLayoutId finds a layout id by searching
        // LAYOUT_CODES for the code as a value.
        put(R.layout.activity_media_edit, 1, "activity_media_edit");
        put(R.layout.edit_layout, 2, "edit_layout");
        put(R.layout.layout_beautify_panel, 3, "layout_beautify_panel");
        put(R.layout.edit_save_activity, 4, "edit_save_activity");
        put(R.layout.edit_save_dialog, 5, "edit_save_dialog");
    }

    private static void put(int layoutId, int code, String name) {
        LAYOUT_CODES.put(layoutId, code);
        LAYOUT_TAGS.put(code, "layout/" + name + "_0");
    }

    @Override
    public ViewDataBinding b(int layoutId, View view) {
        int code = LAYOUT_CODES.get(layoutId);
        // Layouts from outside this table get code 0 from the lookup, so the caller gets null
        // rather than an exception.
        if (code <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // A view whose root tag names another layout is refused, even though its layout id was
        // found.
        if (!LAYOUT_TAGS.get(code).equals(tag)) {
            throw new IllegalArgumentException("The tag for " + LAYOUT_TAGS.get(code) + " is invalid. Received: " + tag);
        }
        switch (code) {
            case 1:
                return bindEditor(view);
            case 2:
                return EditLayoutBinding.bind(view);
            case 3:
                return BeautifyBinding.bind(view);
            case 4:
                return ActivityEditSaveBinding.bind(view);
            // Only code 5, edit_save_dialog, reaches here: codes 1 to 4 have their own cases, and
            // unknown codes already returned.
            default:
                return SaveDialogBinding.bind(view);
        }
    }

    /**
     * The editor screen's views are found by id; its root is the constraint layout itself. The
     * binding's ivAction leaves the editor (EditClickListener 0) and its ivBack saves (2), so the
     * back arrow goes into the first and the save button into the second.
     */
    private static ViewDataBinding bindEditor(View view) {
        EditorBinding binding = new EditorBinding(null, view, (ConstraintLayout) view.findViewById(R.id.cl_root),
                (FrameLayout) view.findViewById(R.id.fl_ad), (AppCompatImageView) view.findViewById(R.id.iv_back),
                (AppCompatImageView) view.findViewById(R.id.iv_action), (TextView) view.findViewById(R.id.tv_preview),
                view.findViewById(R.id.vip_lock), (ImageView) view.findViewById(R.id.image_view),
                (LinearLayout) view.findViewById(R.id.ll_crop), (AppCompatImageView) view.findViewById(R.id.iv_crop),
                (TextView) view.findViewById(R.id.tv_crop), (LinearLayout) view.findViewById(R.id.ll_filter),
                (AppCompatImageView) view.findViewById(R.id.iv_filter), (TextView) view.findViewById(R.id.tv_filter),
                (LinearLayout) view.findViewById(R.id.ll_adjust), (AppCompatImageView) view.findViewById(R.id.iv_adjust),
                (TextView) view.findViewById(R.id.tv_adjust), (LinearLayout) view.findViewById(R.id.ll_beauty),
                (AppCompatImageView) view.findViewById(R.id.iv_beauty), (TextView) view.findViewById(R.id.tv_beauty));
        // Setting every bit of dirtyFlags leaves each flag raised before invalidateAll asks for a
        // full rebind.
        binding.dirtyFlags = -1L;
        // Ties the binding to its root view so the binding can be found from that view later.
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    @Override
    public ViewDataBinding c(View[] views, int layoutId) {
        // Returns null for every layout id, since none of these layouts is bound from an array of
        // root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Searches at most five entries. A tag such as layout/edit_layout_0 matches code 2, and
        // indexOfValue(2) then leads back to the key R.layout.edit_layout.
        for (int i = 0; i < LAYOUT_TAGS.size(); i++) {
            if (tag.equals(LAYOUT_TAGS.valueAt(i))) {
                int code = LAYOUT_TAGS.keyAt(i);
                return LAYOUT_CODES.keyAt(LAYOUT_CODES.indexOfValue(code));
            }
        }
        // Unknown tags give 0, like null ones.
        return 0;
    }
}
