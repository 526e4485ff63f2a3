/*
 * Turns a view inflated from one of eight album layouts into its generated binding. The static
 * block fills one table from layout resource id to code and another from code to the root tag the
 * view must carry. b checks that tag before choosing a binding by code, and getLayoutId reverses
 * the lookup from a tag to a layout id.
 */
package com.brisafen.album;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import album.binding.AlbumPickerBinding;

import albumbinding.AlbumRepeatBinding;
import albumbinding.AlbumSelectedBinding;
import albumbinding.FolderSelectBinding;

import app.album.binding.AlbumMorePopupBinding;
import app.binding.FolderMorePopupBinding;
import app.media.binding.MediaMorePopupBinding;
import app.ui.binding.DialogInputBinding;

/**
 * Maps the album screens' layouts (duplicates, folder choice, selection, picker) and the folder, media and album menus to their bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Every id comes from the albumhelper R class. An id that is not here reads as code 0 and
     * makes b return null.
     */
    private static final SparseIntArray LAYOUT_CODES = new SparseIntArray();
    private static final SparseArray<String> LAYOUT_TAGS = new SparseArray<>();

    static {
        put(com.brisafen.albumhelper.R.layout.album_repeat, 1, "album_repeat");
        put(com.brisafen.albumhelper.R.layout.folder_select, 2, "folder_select");
        put(com.brisafen.albumhelper.R.layout.album_selected, 3, "album_selected");
        put(com.brisafen.albumhelper.R.layout.album_picker, 4, "album_picker");
        put(com.brisafen.albumhelper.R.layout.folder_more_popup, 5, "folder_more_popup");
        put(com.brisafen.albumhelper.R.layout.media_more_popup, 6, "media_more_popup");
        put(com.brisafen.albumhelper.R.layout.album_more_popup, 7, "album_more_popup");
        put(com.brisafen.albumhelper.R.layout.dialog_input, 8, "dialog_input");
    }

    /**
     * Codes must stay distinct, because getLayoutId recovers a layout id through indexOfValue on
     * LAYOUT_CODES, which returns only the first match.
     */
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
        // A null tag was refused above, so this check only meets a tag that exists but names
        // another layout.
        if (!LAYOUT_TAGS.get(code).equals(tag)) {
            throw new IllegalArgumentException("The tag for " + LAYOUT_TAGS.get(code) + " is invalid. Received: " + tag);
        }
        switch (code) {
            case 1:
                return AlbumRepeatBinding.bind(view);
            case 2:
                return FolderSelectBinding.bind(view);
            case 3:
                return AlbumSelectedBinding.bind(view);
            case 4:
                return AlbumPickerBinding.bind(view);
            case 5:
                return FolderMorePopupBinding.bind(null, view);
            case 6:
                return MediaMorePopupBinding.bind(null, view);
            case 7:
                return AlbumMorePopupBinding.bind(null, view);
            // Only code 8, dialog_input, lands here, and its binding is built by its constructor
            // rather than by a bind method.
            default:
                return new DialogInputBinding(view);
        }
    }

    @Override
    public ViewDataBinding c(View[] views, int layoutId) {
        // Returns null for every layout id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // For layout/dialog_input_0 the search finds code 8 at the last entry, and the result is
        // the LAYOUT_CODES key that holds 8.
        for (int i = 0; i < LAYOUT_TAGS.size(); i++) {
            if (tag.equals(LAYOUT_TAGS.valueAt(i))) {
                int code = LAYOUT_TAGS.keyAt(i);
                return LAYOUT_CODES.keyAt(LAYOUT_CODES.indexOfValue(code));
            }
        }
        // Null and unmatched tags both give 0.
        return 0;
    }
}
