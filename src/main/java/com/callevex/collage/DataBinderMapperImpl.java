/*
 * Picks the generated binding class for each of the collage maker's eleven layouts. The static
 * block fills two tables: LAYOUT_CODES maps a layout resource id to a code from 1 to 11, and
 * LAYOUT_TAGS maps that code to the tag the inflated root view must carry. b goes from layout id
 * to code, checks the view's tag, then switches on the code to bind. getLayoutId runs the tables
 * the other way, from tag to layout id.
 */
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
 * Maps the collage maker's layouts to their bindings: the collage screen, its tool panels, the
 * save view and the save page.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * A SparseIntArray reads back 0 for an id it does not hold, so codes start at 1 and 0 can mean
     * "not this module's layout".
     */
    private static final SparseIntArray LAYOUT_CODES = new SparseIntArray();
    private static final SparseArray<String> LAYOUT_TAGS = new SparseArray<>();

    static {
        put(R.layout.activity_collage, 1, "activity_collage");
        put(R.layout.page_collage_save, 2, "page_collage_save");
        put(R.layout.collage_panel_background_color, 3, "collage_panel_background_color");
        put(R.layout.collage_panel_background_image, 4, "collage_panel_background_image");
        put(R.layout.collage_panel, 5, "collage_panel");
        put(R.layout.view_collage_save, 6, "view_collage_save");
        put(R.layout.view_collage_expand, 7, "view_collage_expand");
        put(R.layout.view_collage_adjust, 8, "view_collage_adjust");
        put(R.layout.view_collage_border, 9, "view_collage_border");
        put(R.layout.view_collage_template, 10, "view_collage_template");
        put(R.layout.view_collage_grid, 11, "view_collage_grid");
    }

    /**
     * Fills both tables for one layout; for example activity_collage with code 1 is stored under
     * the tag layout/activity_collage_0.
     */
    private static void put(int layoutId, int code, String name) {
        LAYOUT_CODES.put(layoutId, code);
        LAYOUT_TAGS.put(code, "layout/" + name + "_0");
    }

    @Override
    public ViewDataBinding b(int layoutId, View view) {
        int code = LAYOUT_CODES.get(layoutId);
        // Zero means the layout id is not one of the eleven registered above, so another mapper
        // has to bind it.
        if (code <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The root view's tag must be exactly the string put stored for this code, so a view from
        // another layout fails here instead of being bound to the wrong class.
        if (!LAYOUT_TAGS.get(code).equals(tag)) {
            throw new IllegalArgumentException("The tag for " + LAYOUT_TAGS.get(code) + " is invalid. Received: " + tag);
        }
        switch (code) {
            case 1:
                return CollageBinding.bind(view);
            case 2:
                return AppState.bind(view);
            case 3:
                return BackgroundPanelColorBinding.bind(view);
            case 4:
                return BackgroundPanelImageBinding.bind(view);
            case 5:
                return CollagePanelBinding.bind(view);
            case 6:
                return CollageSaveBinding.bind(view);
            case 7:
                return BackgroundBinding.bind(view);
            case 8:
                return AdjustBinding.bind(view);
            case 9:
                return BorderBinding.bind(view);
            case 10:
                return TemplateBinding.bind(view);
            // Only code 11, view_collage_grid, reaches here, since unknown ids already returned
            // null.
            default:
                return GridBinding.bind(view);
        }
    }

    @Override
    public ViewDataBinding c(View[] views, int layoutId) {
        // No layout here is bound from several root views, so null comes back for every id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Linear search over the eleven tags; on a match the code is turned back into its layout
        // id by finding that code among LAYOUT_CODES's values and taking the key at that index. A
        // null or unknown tag gives 0.
        for (int i = 0; i < LAYOUT_TAGS.size(); i++) {
            if (tag.equals(LAYOUT_TAGS.valueAt(i))) {
                int code = LAYOUT_TAGS.keyAt(i);
                return LAYOUT_CODES.keyAt(LAYOUT_CODES.indexOfValue(code));
            }
        }
        return 0;
    }
}
