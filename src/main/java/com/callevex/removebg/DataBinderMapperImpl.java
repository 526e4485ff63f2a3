/*
 * Picks the generated binding for the background remover's two layouts, the editing screen and the
 * save screen. put fills LAYOUT_CODES, from layout id to code 1 or 2, and LAYOUT_TAGS, from code
 * to the tag the root view must carry. b goes forward through these tables and getLayoutId goes
 * backwards.
 */
package com.callevex.removebg;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import databinding.RemoveBgBinding;
import databinding.RemoveSaveBinding;

/**
 * Maps the background remover's layouts to their bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseIntArray LAYOUT_CODES = new SparseIntArray();
    private static final SparseArray<String> LAYOUT_TAGS = new SparseArray<>();

    static {
        put(com.brisafen.albumhelper.R.layout.activity_remove_bg, 1, "activity_remove_bg");
        put(com.brisafen.albumhelper.R.layout.activity_remove_save, 2, "activity_remove_save");
    }

    private static void put(int layoutId, int code, String name) {
        LAYOUT_CODES.put(layoutId, code);
        LAYOUT_TAGS.put(code, "layout/" + name + "_0");
    }

    @Override
    public ViewDataBinding b(int layoutId, View view) {
        int code = LAYOUT_CODES.get(layoutId);
        // Any id other than the two registered layouts reads back as 0, and nothing is bound.
        if (code <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // For code 2 the root view must carry layout/activity_remove_save_0; any other tag throws
        // rather than binding the wrong class.
        if (!LAYOUT_TAGS.get(code).equals(tag)) {
            throw new IllegalArgumentException("The tag for " + LAYOUT_TAGS.get(code) + " is invalid. Received: " + tag);
        }
        switch (code) {
            case 1:
                return RemoveBgBinding.bind(view);
            // Only code 2, the save screen, gets here.
            default:
                return RemoveSaveBinding.bind(view);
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
        // From tag back to layout id: the code at the matching tag is found among LAYOUT_CODES's
        // values. No match gives 0.
        for (int i = 0; i < LAYOUT_TAGS.size(); i++) {
            if (tag.equals(LAYOUT_TAGS.valueAt(i))) {
                int code = LAYOUT_TAGS.keyAt(i);
                return LAYOUT_CODES.keyAt(LAYOUT_CODES.indexOfValue(code));
            }
        }
        return 0;
    }
}
