package com.callevex.collage;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.databinding.AdjustBinding;
import app.databinding.BackgroundBinding;
import app.databinding.BorderBinding;
import app.databinding.CollageSaveBinding;
import app.databinding.GridBinding;
import app.databinding.TemplateBinding;

import bindings.AppState;

import databinding.BackgroundPanelColorBinding;
import databinding.BackgroundPanelImageBinding;
import databinding.CollageBinding;
import databinding.CollagePanelBinding;

/**
 * Maps the collage maker's layouts (screen, save page, tool panels) to their bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseIntArray LAYOUT_CODES = new SparseIntArray();
    private static final SparseArray<String> LAYOUT_TAGS = new SparseArray<>();

    static {
        put(com.brisafen.albumhelper.R.layout.activity_collage, 1, "activity_collage");
        put(com.brisafen.albumhelper.R.layout.page_collage_save, 2, "page_collage_save");
        put(com.brisafen.albumhelper.R.layout.view_collage_save, 3, "view_collage_save");
        put(com.brisafen.albumhelper.R.layout.view_collage_adjust, 4, "view_collage_adjust");
        put(com.brisafen.albumhelper.R.layout.view_collage_expand, 5, "view_collage_expand");
        put(com.brisafen.albumhelper.R.layout.view_collage_border, 6, "view_collage_border");
        put(com.brisafen.albumhelper.R.layout.view_collage_template, 7, "view_collage_template");
        put(com.brisafen.albumhelper.R.layout.view_collage_grid, 8, "view_collage_grid");
        put(com.brisafen.albumhelper.R.layout.collage_panel, 9, "collage_panel");
        put(com.brisafen.albumhelper.R.layout.collage_panel_background_color, 10, "collage_panel_background_color");
        put(com.brisafen.albumhelper.R.layout.collage_panel_background_image, 11, "collage_panel_background_image");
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
                return CollageBinding.bind(view);
            case 2:
                return AppState.bind(view);
            case 3:
                return CollageSaveBinding.bind(view);
            case 4:
                return AdjustBinding.bind(view);
            case 5:
                return BackgroundBinding.bind(view);
            case 6:
                return BorderBinding.bind(view);
            case 7:
                return TemplateBinding.bind(view);
            case 8:
                return GridBinding.bind(view);
            case 9:
                return CollagePanelBinding.bind(view);
            case 10:
                return BackgroundPanelColorBinding.bind(view);
            default:
                return BackgroundPanelImageBinding.bind(view);
        }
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
