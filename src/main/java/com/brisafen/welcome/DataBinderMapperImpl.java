/*
 * Maps the welcome module's one layout to its generated binding and lists the other modules'
 * mappers through collectDependencies. layoutIds translates R.layout.welcome_activity to internal
 * index 1. A missing key reads as 0, so unknown layouts return null and other mappers can take
 * them. b turns a tagged root view into a WelcomeActivityBindingImpl, getLayoutId goes from tag
 * string to layout id, and c, for view arrays, never builds a binding.
 */
package com.brisafen.welcome;

import welcome.WelcomeLayoutIds;

import app.work.coroutine.LogFormat;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.WelcomeActivityBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(1);
        layoutIds = sparseIntArray;
        // Index 1 rather than 0, because SparseIntArray.get returns 0 for absent keys and 0 is the
        // not-found signal below.
        sparseIntArray.put(R.layout.welcome_activity, 1);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List collectDependencies() {
        // Capacity 3 matches the three mappers added.
        ArrayList result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.brisafen.common.DataBinderMapperImpl());
        result.add(new com.brisafen.home.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding b(int layoutId, View view) {
        int layoutIndex = layoutIds.get(layoutId);
        // Example: a layout id from another module reads as 0, so null is returned before the tag
        // is examined.
        if (layoutIndex <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            // A known layout whose root view has no tag is a hard error, not a null result.
            throw new RuntimeException("view must have a tag");
        }
        if (layoutIndex != 1) {
            return null;
        }
        // The tag must equal this exact string; any other tag for this layout falls through to the
        // IllegalArgumentException below.
        if ("layout/welcome_activity_0".equals(tag)) {
            // The returned array is indexed 0 to 5 below, each slot cast to the widget type it
            // must hold.
            Object[] bindings = ViewDataBinding.J0(view, 6, null, WelcomeActivityBindingImpl.viewsWithIds);
            ImageView imageView = (ImageView) bindings[1];
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) bindings[4];
            TextView textView3 = (TextView) bindings[3];
            TextView textView5 = (TextView) bindings[5];
            TextView textView2 = (TextView) bindings[2];
            // Of the views read above, only the progress bar and slots 3 and 5 are passed to the
            // constructor.
            WelcomeActivityBindingImpl binding = new WelcomeActivityBindingImpl(null, view, progressBar, textView3, textView5);
            // -1L has all 64 bits set.
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
        }
        // The message is built from the received tag and a fixed text.
        throw new IllegalArgumentException(LogFormat.withPrefix(tag, "The tag for welcome_activity is invalid. Received: "));
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        // A null tag gives 0, the same as a tag not found in WelcomeLayoutIds.layoutIds.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = (Integer) WelcomeLayoutIds.layoutIds.get(tag);
        return tmpVal != null ? tmpVal.intValue() : 0;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding c(View[] views, int layoutId) {
        // An empty array yields null before any lookup.
        if (views.length == 0) {
            return null;
        }
        int layoutIndex = layoutIds.get(layoutId);
        // Returns null for layouts this module does not map, or when the first view carries a tag.
        // Example: views[0] untagged with R.layout.welcome_activity gives index 1 and reaches the
        // throw.
        if (layoutIndex <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
