package com.brisafen.secret;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import databinding.ActivitySecretBinding;
import databinding.MediaListBinding;

import menu.FolderSettingsBinding;

import settings.SecurityBinding;

import views.FolderDialogBinding;

/**
 * Maps the vault's layouts (vault screen, folder media list, vault settings dialogs) to their bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseIntArray LAYOUT_CODES = new SparseIntArray();
    private static final SparseArray<String> LAYOUT_TAGS = new SparseArray<>();

    static {
        put(com.brisafen.albumhelper.R.layout.activity_secret, 1, "activity_secret");
        put(com.brisafen.albumhelper.R.layout.media_list, 2, "media_list");
        put(com.brisafen.albumhelper.R.layout.folder_dialog, 3, "folder_dialog");
        put(com.brisafen.albumhelper.R.layout.folder_settings, 4, "folder_settings");
        put(com.brisafen.albumhelper.R.layout.security_dialog, 5, "security_dialog");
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
                return ActivitySecretBinding.bind(view);
            case 2:
                return MediaListBinding.bind(view);
            case 3:
                return new FolderDialogBinding(view);
            case 4:
                return new FolderSettingsBinding(view);
            default:
                return new SecurityBinding(view);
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
