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
 * Maps the image editor's layouts (editor, crop and beauty panels, save page and save sheet) to their bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseIntArray LAYOUT_CODES = new SparseIntArray();
    private static final SparseArray<String> LAYOUT_TAGS = new SparseArray<>();

    static {
        put(com.brisafen.albumhelper.R.layout.activity_media_edit, 1, "activity_media_edit");
        put(com.brisafen.albumhelper.R.layout.edit_save_activity, 2, "edit_save_activity");
        put(com.brisafen.albumhelper.R.layout.edit_layout, 3, "edit_layout");
        put(com.brisafen.albumhelper.R.layout.layout_beautify_panel, 4, "layout_beautify_panel");
        put(com.brisafen.albumhelper.R.layout.edit_save_dialog, 5, "edit_save_dialog");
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
                return bindEditor(view);
            case 2:
                return ActivityEditSaveBinding.bind(view);
            case 3:
                return EditLayoutBinding.bind(view);
            case 4:
                return BeautifyBinding.bind(view);
            default:
                return SaveDialogBinding.bind(view);
        }
    }

    /**
     * The editor's views carry the binding tags binding_1 to binding_18 in the order of the
     * binding's constructor; the root is slot 0.
     */
    private static ViewDataBinding bindEditor(View view) {
        Object[] b = ViewDataBinding.J0(view, 19, null, EditorBinding.viewIdMap);
        EditorBinding binding = new EditorBinding(null, view, (ConstraintLayout) b[0], (FrameLayout) b[1],
                (AppCompatImageView) b[2], (AppCompatImageView) b[3], (TextView) b[4], (View) b[5], (ImageView) b[6],
                (LinearLayout) b[7], (AppCompatImageView) b[8], (TextView) b[9], (LinearLayout) b[10],
                (AppCompatImageView) b[11], (TextView) b[12], (LinearLayout) b[13], (AppCompatImageView) b[14],
                (TextView) b[15], (LinearLayout) b[16], (AppCompatImageView) b[17], (TextView) b[18]);
        binding.dirtyFlags = -1L;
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
