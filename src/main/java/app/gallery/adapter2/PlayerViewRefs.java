/*
 * Groups five public, mutable references with no logic of their own. Every field is null until a
 * caller assigns it, and callers read them directly.
 */
package app.gallery.adapter2;

import app.work.coroutine.RotationState;

import android.view.View;
import android.widget.ImageView;

import com.brisafen.common.scaleview.RegionScaleImageView;

import frame.view.TouchViewGroup;

/**
 * 视频播放页 View 引用缓存
 */
public final class PlayerViewRefs {
    public View view;
    public RegionScaleImageView scaleView;
    public ImageView imageView;
    public TouchViewGroup touchGroup;
    public RotationState controls;
}
