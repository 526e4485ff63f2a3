/*
 * Binds the video player's landscape controller, the one layout this module maps. The static block
 * registers the video_controller resource as code 1 under the tag layout/player_control_layout_0.
 * So that layout's root view must carry this tag, not one built from the resource name. b checks
 * the id and the tag; then bindController builds the binding by hand and marks it fully dirty.
 * getLayoutId maps the tag back to the resource id.
 */
package com.common.player;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.databinding.VideoControllerLandscapeBinding;

import com.brisafen.gallery.view.VideoTouchControlView;

import frame.view.alpha.AlphaImageView;
import frame.view.alpha.AlphaTextView;

/**
 * Maps the video player's controller layout to its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseIntArray LAYOUT_CODES = new SparseIntArray();
    private static final SparseArray<String> LAYOUT_TAGS = new SparseArray<>();

    static {
        // The name passed here only forms the expected tag; the layout id is what b and
        // getLayoutId key on.
        put(com.brisafen.albumhelper.R.layout.video_controller, 1, "player_control_layout");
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
        // Code 1 is the only one registered, so the default case covers every view that passes the
        // checks above.
        switch (code) {
            default:
                return bindController(view);
        }
    }

    /**
     * The controller's views are found through the binding's id table: slot 1 is the touch
     * control and slot 6 the top bar; the other arguments take the remaining slots in order.
     */
    private static ViewDataBinding bindController(View view) {
        Object[] b = ViewDataBinding.J0(view, 24, null, VideoControllerLandscapeBinding.sViewsWithIds);
        // The casts follow the constructor's parameter order; if the view at an index has another
        // type, a ClassCastException is thrown here at bind time.
        VideoControllerLandscapeBinding binding = new VideoControllerLandscapeBinding(null, view,
                (ConstraintLayout) b[6], (ConstraintLayout) b[2],
                (ConstraintLayout) b[3], (AlphaImageView) b[4], (AlphaImageView) b[5],
                (ImageView) b[7], (AppCompatImageView) b[8], (AlphaImageView) b[9],
                (AlphaImageView) b[10], (AppCompatSeekBar) b[11], (View) b[12], (TextView) b[13],
                (TextView) b[14], (AlphaTextView) b[15], (AlphaTextView) b[16], (AlphaTextView) b[17],
                (AlphaTextView) b[18], (AlphaTextView) b[19], (AlphaTextView) b[20],
                (VideoTouchControlView) b[1]);
        // All 64 bits are set, so every binding expression counts as changed on the first pass.
        binding.mDirtyFlags = -1L;
        // Links the root view to this binding so it can be looked up from the view later.
        binding.setRootTag(view);
        // Requests the first evaluation of all binding expressions now that every flag is dirty.
        binding.invalidateAll();
        return binding;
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
        for (int i = 0; i < LAYOUT_TAGS.size(); i++) {
            if (tag.equals(LAYOUT_TAGS.valueAt(i))) {
                int code = LAYOUT_TAGS.keyAt(i);
                return LAYOUT_CODES.keyAt(LAYOUT_CODES.indexOfValue(code));
            }
        }
        return 0;
    }
}
